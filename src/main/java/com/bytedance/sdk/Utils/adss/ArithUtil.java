/*
 * Small arithmetic helpers: a cyclic zero-based index, and double operations carried out through
 * BigDecimal.
 */
package com.bytedance.sdk.Utils.adss;

import java.math.BigDecimal;

public class ArithUtil {
    /**
     * For positive num1 this returns (num1 - 1) mod num2. With num2 = 3, num1 = 4 gives 0, and
     * num1 = 6 gives 0 - 1 = -1, which is mapped to 2. A num2 of 0 throws ArithmeticException.
     */
    public static int getSurplus(int num1,int num2){
        int surplus = num1 % num2 - 1;
        return surplus==-1?num2-1:surplus;
    }

    public static double add(double douA,double douB){
        // valueOf goes through the double's shortest decimal text, so add(0.1, 0.2) returns 0.3
        // rather than 0.30000000000000004.
        BigDecimal bigA = BigDecimal.valueOf(douA);
        BigDecimal bigB = BigDecimal.valueOf(douB);
        return bigA.add(bigB).doubleValue();
    }
    public static double sub(double douA,double douB){
        BigDecimal bigA = BigDecimal.valueOf(douA);
        BigDecimal bigB = BigDecimal.valueOf(douB);
        return bigA.subtract(bigB).doubleValue();
    }
    public static double mul(double douA,double douB){
        BigDecimal bigA = BigDecimal.valueOf(douA);
        BigDecimal bigB = BigDecimal.valueOf(douB);
        return bigA.multiply(bigB).doubleValue();
    }
    public static double div(double douA,double douB){
        return div(douA,douB,2);
    }

    private static double div(double douA, double douB, int scale ){

        BigDecimal bigA = BigDecimal.valueOf(douA);
        BigDecimal bigB = BigDecimal.valueOf(douB);
        // Rounds the quotient half-up to scale places, so div(2, 3) gives 0.67. A zero divisor
        // throws ArithmeticException.
        return bigA.divide(bigB,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
