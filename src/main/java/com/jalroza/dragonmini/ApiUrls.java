/*
 * Supplies the server, website and download addresses the app calls, plus page and endpoint URLs
 * derived from the API base. Each getter except getContactUrl first rebuilds its base field from a
 * fresh StringTable, so a field initialiser only holds until the first matching build. The API
 * base is assembled and then replaced by the stored API_BASE_URL preference when one exists.
 * getContactUrl reads apiBaseUrl without rebuilding it, so it returns the initialiser value until
 * another API getter has run on the same instance.
 */
package com.jalroza.dragonmini;

import android.content.Context;
import android.util.Log;

public class ApiUrls {
    public int apiVersion = 1;
    public String apiBaseUrl = "https://www.api.tvservice.example";
    public String websiteUrl = "https://www.tvservice.example:8000";
    public String playStoreUrl = "https://www.play.google.com/?id=com.dragoniptv";
    public String segmentH = "h";
    public String segmentP = "P";
    public String segmentT = "t";
    public String segmentLowerH = "h";
    public String segmentLowerP = "p";
    public String segmentLowerT = "t";
    /**
     * segmentUpperA, segmentP and segmentUpperI are joined in getApiEndpoint to form the endpoint
     * file name ahead of the version suffix.
     */
    public String segmentUpperA = "A";
    public String segmentUpperI = "I";
    public String dotSeparator = ".";


    // assembles the website URL character by character
    public void buildWebsiteUrl() {
        // A new StringTable is built on every call, and the joined result overwrites websiteUrl,
        // so the initialiser value is seen only before the first call.
        StringTable stringTable = new StringTable();
        this.websiteUrl = stringTable.lowerH+stringTable.lowerT+stringTable.lowerT+stringTable.lowerP+
                    stringTable.colon+"/"+stringTable.slash+stringTable.lowerW+stringTable.lowerW+stringTable.lowerW+
                    "."+stringTable.lowerZ+stringTable.lowerE+stringTable.lowerE+
                    stringTable.lowerB+stringTable.lowerR+stringTable.lowerA+"."+
                    stringTable.lowerT+stringTable.lowerV+stringTable.colon+stringTable.digit8+stringTable.digit0+
                    stringTable.digit0+stringTable.digit0;
    }

    // assembles the API base URL character by character
    public void buildApiBaseUrl()  {
        StringTable stringTable = new StringTable();
            // This assembled address only serves as the default for the preference lookup that
            // follows.
            this.apiBaseUrl = stringTable.lowerH+stringTable.lowerT+stringTable.lowerT+stringTable.lowerP+stringTable.lowerS+
                    stringTable.colon+"/"+stringTable.slash+stringTable.lowerW+stringTable.lowerW+stringTable.lowerW+
                    "."+stringTable.lowerR+stringTable.lowerE+stringTable.lowerN+stringTable.lowerB+
                    stringTable.lowerO+stringTable.lowerW+"."+stringTable.lowerT+stringTable.lowerV+
                    stringTable.slash+stringTable.lowerD+stringTable.lowerR+stringTable.lowerE+stringTable.lowerA+
                    stringTable.lowerM;
            // The API_BASE_URL setting of the "diptv" preferences, when present, replaces the built base.
            this.apiBaseUrl = MyApplication.getAppContext().getSharedPreferences("diptv", Context.MODE_PRIVATE).getString("API_BASE_URL", this.apiBaseUrl);
        }

      // assembles the download URL character by character
      public void buildPlayStoreUrl() {
              StringTable stringTable = new StringTable();
          // The result has no trailing slash; getPlayStoreUrl adds its own path and query after
          // it.
          this.playStoreUrl = stringTable.lowerH+stringTable.lowerT+stringTable.lowerT+stringTable.lowerP+
                      stringTable.colon+"/"+stringTable.slash+stringTable.lowerI+stringTable.lowerN+stringTable.lowerT+
                      stringTable.lowerR+stringTable.lowerO+"."+
                      stringTable.lowerP+stringTable.lowerS+stringTable.slash+stringTable.lowerA+stringTable.lowerP+
                      stringTable.lowerK+stringTable.slash+stringTable.lowerD+stringTable.lowerR+stringTable.lowerA+
                      stringTable.lowerG+stringTable.lowerO+stringTable.lowerN;

    }

    /**
     * apiBaseUrl is not rebuilt here, so this uses whatever an earlier getApiEndpoint, getAboutUrl
     * or getHelpUrl call left, or the initialiser if none ran. The rand parameter always gets the
     * same 26-letter alphabet from getLowercaseAlphabet.
     */
    public String getContactUrl() {
            return this.apiBaseUrl + "/pages.php?page=contact&rand=" + new StringTable().getLowercaseAlphabet();
        }

    public String getPlayStoreUrl() {
      buildPlayStoreUrl();
        // The version query values are fixed literals appended to the freshly rebuilt base.
        return this.playStoreUrl + "/?v=100&vn=1.0.0";
    }

    public String getWebsiteUrl() {
        buildWebsiteUrl();
        return this.websiteUrl;
    }

    public String getApiEndpoint() {
      buildApiBaseUrl();
        // For a base B the result is B + "/API-V33.php": the three segments give "API", and
        // getPhpExtension supplies ".php".
        return this.apiBaseUrl + "/" + this.segmentUpperA + this.segmentP + this.segmentUpperI + "-V33" + getPhpExtension();
    }

    public String getAboutUrl() {

        StringTable stringTable = new StringTable();
                // Both key-event strings are only written to the log under the tags maa and maa2;
                // they take no part in the returned URL.
                String keyLower = stringTable.getKeyEventsLower();
                String keyUpper = stringTable.getKeyEventsUpper();
                buildApiBaseUrl();
                Log.i("maa",keyLower);
                Log.i("maa2",keyUpper);
                return this.apiBaseUrl + "/pages.php?page=about";

    }

    public String getHelpUrl() {
        // Because the base is rebuilt first, a changed API_BASE_URL preference is picked up on
        // every call.
        buildApiBaseUrl();
            return this.apiBaseUrl + "/pages.php?page=help";

    }

    public String getPhpExtension() {
        // Joins the dot and three single-letter segments into ".php", which getApiEndpoint appends
        // to the endpoint name.
        return this.dotSeparator + this.segmentLowerP + this.segmentLowerH + this.segmentLowerP;
    }
}
