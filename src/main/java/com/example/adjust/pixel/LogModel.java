/*
 * Holds one analytics record that PixelLog.send serializes to JSON through its public fields.
 * Common is filled at construction with a timestamp, fixed project and OS markers, and identifiers
 * read from Adjust, device helpers and PixelLog's static user id; it can also copy campaign data
 * from a Bundle. Events holds only strings the caller fills, and clientinfo stays null unless the
 * caller assigns a ClientInfo.
 */
package com.example.adjust.pixel;

import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.example.adjust.MyAdjust;
import com.example.adjust.Tools.DeviceManager;
import com.example.adjust.Tools.Tools;

public class LogModel {


    public Common common = new Common();
    public Events events = new Events();
    public ClientInfo clientinfo;


    public static class Common {
        //时间戳
        public long ts;
        public String project;
        public String user_id;
        public String os;
        public String uuid;
        public String country;
        public String dp_campaign_id;
        public String dp_adgroup_id;
        public String dp_creative_id;
        public String dp_campaign_name;
        public String dp_adgroup_name;
        public String dp_creative_name;
        public String network_name;

        public String adjustADID;
        public String gps_adid;
        public String android_id;
        public String androidId;

        /**
         * Values are captured once, when the record is built; user_id is read from PixelLog, so it
         * stays empty until PixelLog.init has set it.
         */
        public Common() {
            ts = System.currentTimeMillis();
            project = "LW";
            uuid = DeviceManager.getUUID();
            user_id = PixelLog.user_id;
            os = "2";
            adjustADID = Adjust.getAdid();
            // Falls back to the attribution's adid only when getAdid returned null or empty and an
            // attribution exists; otherwise adjustADID keeps what getAdid returned.
            if (TextUtils.isEmpty(adjustADID) && Adjust.getAttribution() != null) {
                adjustADID = Adjust.getAttribution().adid;
            }
            gps_adid = Tools.getAdId(MyAdjust.application);
            androidId = Tools.getAndroidId(MyAdjust.application);
        }

        /**
         * The bundle must be non-null; any key it lacks leaves the matching field null,
         * overwriting an earlier value.
         */
        public  void addBundle(Bundle bundle) {
            dp_campaign_name = bundle.getString("campaign_name");
            dp_adgroup_name = bundle.getString("adgroup_name");
            dp_creative_name = bundle.getString("creative_name");
            dp_campaign_id = bundle.getString("campaign_id");
            dp_adgroup_id = bundle.getString("adgroup_id");
            dp_creative_id = bundle.getString("creative_id");
            network_name = bundle.getString("network_name");
            country = bundle.getString("country");
        }

    }

    public static class Events {
        public String type;
        public String code;

        public String gid;
        public String fid;
        public String loginFrom;
        public String tid;


        public String eventType;
        public String eventSubType;
        public String eventSource;
        public String param1;
        public String param2;

        public String subId;
        public String mid;
        public String eventAction;
        public String Source;
        public String testId;
        public String payId;

        public String Name;
        public String Nums;
    }


    public static class ClientInfo {
        public String version;
        public String adjustTrackerToken;
        public String adjustTrackerName;
        public String country;
        public String channel = "google play";
        // app信息
        public String appVersion;

        /**
         * Tracker token and name stay null while Adjust has no attribution; country comes from
         * PixelLog, and appVersion repeats version.
         */
        public ClientInfo() {
            if (Adjust.getAttribution() != null) {
                adjustTrackerToken = Adjust.getAttribution().trackerToken;
                adjustTrackerName = Adjust.getAttribution().trackerName;
            }

            country = PixelLog.country;
            version = Tools.StringgetAppVersionName(MyAdjust.application);
            appVersion = version;
        }
    }
}
