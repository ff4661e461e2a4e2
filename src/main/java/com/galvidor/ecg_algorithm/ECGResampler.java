package com.galvidor.ecg_algorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * Resamples by linear interpolation between neighbouring input samples. An empty or odd-length
 * input gives an empty list; otherwise the input's last sample is appended after the loop.
 */
public class ECGResampler {
    public static List<Double> resampleECGData(List<Double> inputData, double originalSampleRate, double targetSampleRate) {
        List<Double> resampledData = new ArrayList<>();
        int inputLength = inputData.size();
        // 如果输入数据为空或长度为奇数，直接返回空列表
        if (inputLength == 0 || inputLength % 2 != 0) {
            return resampledData;
        }
        // Example: 10 samples resampled from 250 to 500 Hz gives (9 * 2) + 1 = 19 points, or 20
        // with the final append.
        int targetLength = (int) ((inputLength - 1) * (targetSampleRate / originalSampleRate) + 1);  // 目标采样点的数量
        // 计算每个点之间的时间间隔
        double originalInterval = 1.0 / originalSampleRate;
        double targetInterval = 1.0 / targetSampleRate;

        for (int i = 0; i < targetLength; i++) {
            // 计算目标采样点的时间
            double targetTime = i * targetInterval;
            // 找到前后相邻的原始数据点
            int lowerIndex = (int) Math.floor(targetTime / originalInterval);
            int upperIndex = lowerIndex + 1;
            // 超过数据范围则使用最后一个数据值
            if (upperIndex >= inputLength) {
                // At the end of the input, lower and upper are the same index, so the point takes
                // that sample's value.
                upperIndex = inputLength - 1;
            }
            // 线性插值
            double fraction = (targetTime - lowerIndex * originalInterval) / originalInterval;
            double interpolatedValue = inputData.get(lowerIndex) * (1 - fraction) + inputData.get(upperIndex) * fraction;
            resampledData.add(interpolatedValue);
        }
        // 添加最后一个点
        resampledData.add(inputData.get(inputData.size() - 1));
        return resampledData;
    }
}
