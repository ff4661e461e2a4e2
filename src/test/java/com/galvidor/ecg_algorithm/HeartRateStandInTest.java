package com.galvidor.ecg_algorithm;

import static org.junit.Assert.assertEquals;

import com.galvidor.ecg_algorithm.bean.RDResult;
import com.galvidor.metacorcmdlib.host.StandInRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeartRateStandInTest {

    // The live screens feed each centred sample in turn and read iHrRes as beats per minute.
    @Test
    public void findsAbout72BpmInA72BpmEcg() {
        EcgAlgorithmInterface algorithm = new EcgAlgorithmInterface();
        algorithm.initializeAlgorithm(500);
        RDResult result = null;
        for (int i = 0; i < 500 * 15; i++) {
            result = algorithm.calculateHeartRate(StandInRecorder.sample(i, 500, 72), true);
        }
        assertEquals(72, result.iHrRes, 1.5);
    }
}
