/*
 * Maps sample rate codes 0 to 7 to enum constants and lists their names. Code 0 is INVALID, and
 * the constant names double from 125HZ at code 1 to 8000HZ at code 7.
 */
package com.galvidor.metacorcmdlib.constants;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public enum SampleRate {
    INVALID(0),
    SAMPLE_RATE_125HZ(1),
    SAMPLE_RATE_250HZ(2),
    SAMPLE_RATE_500HZ(3),
    SAMPLE_RATE_1000HZ(4),
    SAMPLE_RATE_2000HZ(5),
    SAMPLE_RATE_4000HZ(6),
    SAMPLE_RATE_8000HZ(7);

    private final int code;

    SampleRate(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Takes the code, not a rate in hertz: getSampleRate(3) returns SAMPLE_RATE_500HZ, while
     * getSampleRate(500) returns null, as does any value outside 0 to 7.
     */
    public static SampleRate getSampleRate(int sampleRate){
        switch (sampleRate){
            case 0: return INVALID;
            case 1: return SAMPLE_RATE_125HZ;
            case 2: return SAMPLE_RATE_250HZ;
            case 3: return SAMPLE_RATE_500HZ;
            case 4: return SAMPLE_RATE_1000HZ;
            case 5: return SAMPLE_RATE_2000HZ;
            case 6: return SAMPLE_RATE_4000HZ;
            case 7: return SAMPLE_RATE_8000HZ;
            default: return null;
        }
    }

    /**
     * Returns the constant names, such as SAMPLE_RATE_250HZ, in declaration order with INVALID
     * first, so the list index equals the code.
     */
    public static List<String> getSampleRateStrList() {
        List<String> sampleRateStrList = new ArrayList<>();

        Iterator<SampleRate> iterator  = EnumSet.allOf(SampleRate.class).iterator();
        while (iterator.hasNext()){
            SampleRate sampleRate = iterator.next();
            sampleRateStrList.add(sampleRate.toString());
        }

        return sampleRateStrList;
    }

}
