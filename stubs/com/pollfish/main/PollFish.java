// Stand-in for the survey SDK, an ad service not rebuilt: it logs each call and delivers no survey.
package com.pollfish.main;

import android.app.Activity;
import android.util.Log;

public class PollFish {

    public static class Params {
        String apiKey, requestUUID;
        boolean releaseMode, rewardMode;
    }

    public static class ParamsBuilder {
        private final Params params = new Params();

        public ParamsBuilder(String apiKey) {
            params.apiKey = apiKey;
        }

        public ParamsBuilder requestUUID(String requestUUID) {
            params.requestUUID = requestUUID;
            return this;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            params.releaseMode = releaseMode;
            return this;
        }

        public ParamsBuilder rewardMode(boolean rewardMode) {
            params.rewardMode = rewardMode;
            return this;
        }

        public Params build() {
            return params;
        }
    }

    /**
     * Unlike the real SDK, which sets itself up and starts fetching a survey, this only writes the
     * log line the tests check.
     */
    public static void initWith(Activity activity, Params params) {
        Log.i("PollFish", "initWith requestUUID=" + params.requestUUID);
    }

    public static void show() {
        Log.i("PollFish", "show");
    }
}
