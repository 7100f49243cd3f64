package com.pribefen.android.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * The strategy of one ad type and unit: its suppliers in waterfall order. Stored and passed on as
 * JSON.
 */
public class StrategyModel {
    private static final Gson GSON = new Gson();

    public String type;
    public String unit;
    public List<SdkSupplier> suppliers;

    /** Null for null or unreadable JSON. */
    public static StrategyModel convertModel(String json) {
        try {
            return json == null ? null : GSON.fromJson(json, StrategyModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String convertString(StrategyModel model) {
        return GSON.toJson(model);
    }

    public boolean isValid() {
        return suppliers != null && !suppliers.isEmpty();
    }
}
