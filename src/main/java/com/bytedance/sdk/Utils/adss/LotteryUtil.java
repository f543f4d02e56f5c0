package com.bytedance.sdk.Utils.adss;

import java.util.List;

/**
 * 按权重抽取下标：下标i被抽中的概率为 weights[i] / 权重之和
 */
public class LotteryUtil {
    private List<Double> weights;

    public LotteryUtil(List<Double> weights) {
        this.weights = weights;
    }

    public int randomColunmIndex() {
        double sum = 0;
        for (Double weight : weights) {
            sum += weight;
        }
        // With weights [1, 3] the sum is 4. A draw below 1 picks index 0 (25%); anything else
        // picks index 1 (75%).
        double random = Math.random() * sum;
        double count = 0;
        for (int i = 0; i < weights.size(); i++) {
            count += weights.get(i);
            if (random < count) {
                return i;
            }
        }
        // Reached only if rounding leaves the draw at or above the final total, or when the list
        // is empty, which gives -1.
        return weights.size() - 1;
    }
}
