/*
 * Turns a picked country into a JSON string for the activity result and parses that string back
 * into public fields.
 */
package com.countrypick;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The country PickActivity returns in its "country" extra: a JSON object with the English name,
 * the country code and the dialling code.
 */
public class CountryPickResult {
    public String name;
    public String countryName;
    public String countryCode;
    public int areaCode;

    static String encode(String name, String countryCode, int areaCode) {
        try {
            return new JSONObject().put("name", name).put("code", countryCode).put("areaCode", areaCode).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parsing never throws. A null or malformed string yields an empty name, countryName and code
     * with area code 0, and a missing key gives an empty string or 0 through optString and optInt.
     */
    public static CountryPickResult parse(String country) {
        CountryPickResult result = new CountryPickResult();
        try {
            JSONObject o = new JSONObject(country);
            result.name = o.optString("name");
            // countryName is only a copy of name, since the JSON carries a single name.
            result.countryName = result.name;
            result.countryCode = o.optString("code");
            result.areaCode = o.optInt("areaCode");
        } catch (JSONException | NullPointerException e) {
            result.name = "";
            result.countryName = "";
            result.countryCode = "";
        }
        return result;
    }
}
