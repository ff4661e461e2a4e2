/*
 * Checks that ECGResampler.resampleECGData doubles 250 Hz data to 500 Hz, and that odd-length or
 * empty input gives an empty list.
 */
package com.galvidor.ecg_algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ECGResamplerTest {

    // The emotion test sends 500 Hz: 250 Hz samples gain an interpolated point between each pair.
    @Test
    public void doublesTheRateByLinearInterpolation() {
        // Each input is followed by the midpoint to the next: 0, 5, 10, 15, 20, 10, 0; the last 0
        // has no next and is repeated.
        List<Double> out = ECGResampler.resampleECGData(Arrays.asList(0.0, 10.0, 20.0, 0.0), 250, 500);

        assertEquals(Arrays.asList(0.0, 5.0, 10.0, 15.0, 20.0, 10.0, 0.0, 0.0), out);
    }

    @Test
    public void oddLengthOrNoSamplesGiveNothing() {
        assertTrue(ECGResampler.resampleECGData(Arrays.asList(1.0, 2.0, 3.0), 250, 500).isEmpty());
        assertTrue(ECGResampler.resampleECGData(Collections.emptyList(), 250, 500).isEmpty());
    }
}
