/*
 * Counts ad shows in a process-wide singleton and keeps two sets of counters in AdvertSp. The
 * per-day totals are cleared by getInstance whenever the stored day-of-year differs from today.
 * The per-launch totals are cleared by startAPP. Each start method reads its daily and per-launch
 * counters and writes each back plus one, and all but the splash method also raise the in-memory
 * AdSpace.
 */
package com.bytedance.sdk.Utils.adss;

import android.text.format.Time;

import com.bytedance.sdk.Utils.AdvertSp;

public class AdCount {
    private static AdCount adCount=null;
    /**
     * Not persisted: counts table-screen, full-video and JL-video starts since the last startAPP.
     * For example, after startAPP, two startTableScreenAd calls and one startJLVideoAd call give
     * 3.
     */
    private int AdSpace=0;
    public static AdCount getInstance(){
        if(adCount==null){
            adCount=new AdCount();
        }

        Time time=new Time();
        time.setToNow();
        // When the day of the year differs from the stored day, all per-day counters go back to 0.
        int yearDay= time.yearDay;
        if(AdvertSp.getSpAppOpenLasttime()!=yearDay){
            AdvertSp.setSpAppOpenLasttime(yearDay);

            AdvertSp.setSpAppOpencount(0);
            AdvertSp.setSpSplashadopenAdOpencount(0);
            AdvertSp.setSpTablescreenAdOpencount(0);
            AdvertSp.setSpJlvideoAdOpencount(0);
            AdvertSp.setSpAllvideoAdOpencount(0);
        }
        return adCount;
    }

    public int getAdSpace() {
        return AdSpace;
    }

    private void AdStartSpace(){
        AdSpace++;
    }


    /**
     * Adds one to today's launch count and zeroes every per-launch counter, while keeping the
     * daily ad counts.
     */
    public void startAPP(){
        AdSpace=0;
        AdvertSp.setSpAppOpencount(getStartAppCount()+1);

        AdvertSp.setSplashAdAppOpenCount(0);
        AdvertSp.setTablescreenAdAppOpenCount(0);
        AdvertSp.setJlvideoAdAppOpenCount(0);
        AdvertSp.setAllvideoAdAppOpenCount(0);
    }

    /**
     * Splash starts leave AdSpace unchanged, unlike the other three ad types.
     */
    public void startSplashAd(){
        AdvertSp.setSpSplashadopenAdOpencount(getSplashCount()+1);
        startCurrentOpenSplashAd();
    }

    public void startTableScreenAd(){
        AdStartSpace();
        AdvertSp.setSpTablescreenAdOpencount(getTableScreenAdCount()+1);
        startCurrentOpenTableScreenAd();
    }

    public void startAllVideoAd(){
        AdStartSpace();
        AdvertSp.setSpAllvideoAdOpencount(getAllVideoAdCount()+1);
        startCurrentOpenAllVideoAd();
    }
    public void startJLVideoAd(){
        AdStartSpace();
        AdvertSp.setSpJlvideoAdOpencount(getJLVIDEOCount()+1);
        startCurrentOpenJLVideoAd();
    }



    /**
     * The getters read straight from AdvertSp with no day check; the daily reset happens only
     * inside getInstance.
     */
    public int getStartAppCount(){
        return AdvertSp.getSpAppOpencount();
    }

    public int getSplashCount(){
        return AdvertSp.getSpSplashadopenAdOpencount();
    }

    public int getTableScreenAdCount(){
        return AdvertSp.getSpTablescreenAdOpencount();
    }

    public int getAllVideoAdCount(){
        return AdvertSp.getSpAllvideoAdOpencount();
    }

    public int getJLVIDEOCount(){
        return AdvertSp.getSpJlvideoAdOpencount();
    }


    /**
     * Per-launch counters follow the same read, add one, write back pattern as the daily ones.
     */
    private void startCurrentOpenSplashAd(){
        AdvertSp.setSplashAdAppOpenCount(getCurrentOpenSplashAd()+1);
    }

    private void startCurrentOpenTableScreenAd(){
        AdvertSp.setTablescreenAdAppOpenCount(getCurrentOpenTableScreenAd()+1);
    }

    private void startCurrentOpenJLVideoAd(){
        AdvertSp.setJlvideoAdAppOpenCount(getCurrentOpenJLVideoAd()+1);
    }
    private void startCurrentOpenAllVideoAd(){
        AdvertSp.setAllvideoAdAppOpenCount(getCurrentOpenAllVideoAd()+1);
    }



    public int getCurrentOpenSplashAd(){
        return AdvertSp.getSplashAdAppOpenCount();
    }

    public int getCurrentOpenTableScreenAd(){
        return AdvertSp.getTablescreenAdAppOpenCount();
    }

    public int getCurrentOpenJLVideoAd(){
        return AdvertSp.getJlvideoAdAppOpenCount();
    }
    public int getCurrentOpenAllVideoAd(){
        return AdvertSp.getAllvideoAdAppOpenCount();
    }
}
