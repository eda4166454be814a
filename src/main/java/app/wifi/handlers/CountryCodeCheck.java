/*
 * RxJava consumer for an IP-info JSON reply. It reads the countryCode string and clears the global
 * first-run flag when that code is in an allow list. Setting domestic selects the longer list,
 * which also includes HK and CN.
 */
package app.wifi.handlers;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.solnelia.base.base.WifiApplication;

import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class CountryCodeCheck implements Consumer {
    public final boolean domestic;

    public CountryCodeCheck(boolean domestic) {
        this.domestic = domestic;
    }

    @Override
    public final void accept(Object object) {
        JsonObject jsonObject = (JsonObject) object;
        if (jsonObject != null) {
            String asString;
            try {
                // If countryCode is missing or is not a string, an exception is thrown here. The
                // reply is then ignored and the flag keeps its value.
                asString = jsonObject.get("countryCode").getAsString();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            List asList = domestic ? Arrays.asList("US", "AU", "CA", "SG", "JP", "GB", "DE", "SA", "AE", "FR", "NL", "HK", "CN") : Arrays.asList("US", "AU", "CA", "SG", "JP", "GB", "DE", "SA", "AE", "FR", "NL");
            if (!StringUtils.isSpace(asString) && asList.contains(asString)) {
                WifiApplication.isFirstRun = false;
            }
        }
    }
}
