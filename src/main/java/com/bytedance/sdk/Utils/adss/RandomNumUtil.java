/*
 * Returns a uniform random int from min to max inclusive; for example, 1 and 6 yield 1 to 6.
 */
package com.bytedance.sdk.Utils.adss;

public class RandomNumUtil {
    public static int getRandomInt(int min,int max){
        return (int)(Math.random()*(max+1-min))+min;
    }
}
