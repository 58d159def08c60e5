/*
 * Wraps a location client together with one lazily built, cached option set, a holder for the last
 * fix and a 30-second throttle stamp. locate() swaps in a client, registers a one-shot listener
 * and starts it; only a GPS or network fix is stored and passed on, and any other result reports
 * failure. The no-argument constructor leaves client null, so locate or the context constructor
 * must set it before start, stop or the listener calls.
 */
package app.db;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import app.common.log.Logger;

/**
 * Desc 定位帮助类
 */
public class LocationHelper {
    public LocationClient client;
    public LocationClientOption option;
    public BDLocation location=null;
    /**
     * Millisecond time of the last call to isThrottled that was not throttled; 0 means there has
     * been none yet.
     */
    public Long lastLocateTime=0L;

    public LocationHelper() {
    }

    public LocationHelper(Context context){
        client=new LocationClient(context);
        client.setLocOption(getLocationOption());

    }

    public LocationClientOption getLocationOption(){
        // Built once and then reused, so changes made to the returned option also affect clients
        // configured later.
        if(option==null){
            option= new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            option.setOpenGps(true);//GPS开关
            option.setCoorType("bd09ll");//百度坐标
            option.setIsNeedAddress(true);//需要地址信息
            option.setIsNeedLocationDescribe(true);//需要地址描述
            option.setNeedDeviceDirect(false);//不需要设备方向结果
            option.setLocationNotify(false);//GPS有效时不按频率输出GPS结果
            option.setIgnoreKillProcess(true);//stop时不杀死定位进程
            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);
            option.SetIgnoreCacheException(false);//不忽略缓存异常
            option.setIsNeedAltitude(false);
        }
        return option;
    }

    public BDLocation getLocation() {
        return location;
    }

    public boolean isThrottled() {
        long curTime = System.currentTimeMillis();
        // Throttled only when 0 < elapsed < 30,000 ms. A call 10 s after the stamp returns true
        // without restamping; one 31 s later returns false and restamps. An elapsed time of 0 or
        // below also counts as free.
        if (0 < curTime - lastLocateTime && curTime - lastLocateTime < 30 * 1000) {
            return true;
        }
        lastLocateTime = curTime;
        return false;
    }

    public boolean addListener(BDAbstractLocationListener listener) {
        boolean res = false;
        // A null listener is ignored, and false is returned for it.
        if (listener != null) {
            client.registerLocationListener(listener);
            res = true;
        }
        return res;
    }


    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public void start(){
        Logger.d("定位启动");
        client.start();
    }

    public void stop(){
        client.stop();
    }

    public void removeListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * Locates once with the given client and this helper's option: a fix goes to
     * onReceiveLocation (and is kept), any other result to onFailed.
     */
    public void locate(LocationClient client, final LocationListener listener) {
        this.client = client;
        client.setLocOption(getLocationOption());
        addListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Unregisters itself on the first result, so each locate() call reports exactly
                // once.
                removeListener(this);
                // A null result maps to type 0, which matches neither accepted type and so leads
                // to onFailed.
                int type = location == null ? 0 : location.getLocType();
                if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation) {
                    setLocation(location);
                    listener.onReceiveLocation(location);
                } else {
                    listener.onFailed();
                }
            }
        });
        start();
    }

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);

        void onFailed();
    }
}
