// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The factory behind {@link DPSdk#factory()}: answers from the catalogue dramas.tsv (beside this
 * class; one drama a line: id, title, type, total, status, cover, script name, script author,
 * description, split by tabs; '#' lines are comments). The file's order is the recommend order.
 */
final class DramaCatalogue implements IDPWidgetFactory {
    static final int NOT_STARTED = -1;
    static final int BAD_REQUEST = -2;

    private volatile List<DPDrama> dramas = new ArrayList<>();

    /** Reads the catalogue; null when done, else what went wrong. */
    String load() {
        // The dramas come from the dramas.tsv resource bundled beside this class, read once by
        // load, whereas the real SDK fetches its catalogue from its servers; until load succeeds
        // every request sees an empty list.
        try (InputStream in = DramaCatalogue.class.getResourceAsStream("dramas.tsv")) {
            if (in == null) {
                return "dramas.tsv not found";
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            List<DPDrama> list = new ArrayList<>();
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t", -1);
                DPDrama d = new DPDrama();
                d.id = Long.parseLong(f[0]);
                d.title = f[1];
                d.type = f[2];
                d.total = Integer.parseInt(f[3]);
                d.status = Integer.parseInt(f[4]);
                d.coverImage = f[5];
                d.scriptName = f[6];
                d.scriptAuthor = f[7];
                d.desc = f[8];
                d.index = 1;
                list.add(d);
            }
            dramas = list;
            return null;
        } catch (Exception e) {
            return "dramas.tsv unreadable: " + e;
        }
    }

    /** A copy of the drama with this id, or null. */
    DPDrama find(long id) {
        for (DPDrama d : dramas) {
            if (d.id == id) {
                return d.copy();
            }
        }
        return null;
    }

    List<DPDrama> all() {
        List<DPDrama> list = new ArrayList<>();
        for (DPDrama d : dramas) {
            list.add(d.copy());
        }
        return list;
    }

    /** What the players tell their listeners about the video shown. */
    static Map<String, Object> toMap(DPDrama d, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", d.id);
        map.put("title", text(d.title));
        map.put("cover_image", text(d.coverImage));
        map.put("status", d.status);
        map.put("total", d.total);
        map.put("index", index);
        map.put("type", text(d.type));
        map.put("desc", text(d.desc));
        map.put("script_name", text(d.scriptName));
        map.put("script_author", text(d.scriptAuthor));
        return map;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaPlayer(this, params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DrawPlayer(this, params);
    }

    @Override
    public void requestDramaCategoryList(DramaCategoryCallback callback) {
        DPSdk.post(() -> {
            if (!DPSdk.isStartSuccess()) {
                callback.onError(NOT_STARTED, "sdk not started");
                return;
            }
            List<String> types = new ArrayList<>();
            for (DPDrama d : dramas) {
                if (!types.contains(d.type)) {
                    types.add(d.type);
                }
            }
            callback.onSuccess(types);
        });
    }

    @Override
    public void requestAllDramaByRecommend(int page, int count, DramaCallback callback) {
        answer(d -> true, page, count, callback);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, DramaCallback callback) {
        answer(d -> d.type.equals(category), page, count, callback);
    }

    @Override
    public void searchDrama(String keyword, boolean fuzzy, int page, int count, DramaCallback callback) {
        String key = keyword == null ? "" : keyword.trim();
        if (key.isEmpty()) {
            DPSdk.post(() -> callback.onError(BAD_REQUEST, "empty keyword"));
            return;
        }
        answer(d -> fuzzy ? d.title.contains(key) : d.title.equals(key), page, count, callback);
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        DPSdk.post(() -> {
            if (!DPSdk.isStartSuccess()) {
                callback.onError(NOT_STARTED, "sdk not started");
                return;
            }
            List<DPDrama> list = new ArrayList<>();
            for (Long id : ids) {
                DPDrama d = id == null ? null : find(id);
                if (d != null) {
                    list.add(d);
                }
            }
            callback.onSuccess(list, ext(false));
        });
    }

    /** Page (1-based) of count dramas among those the filter keeps, in catalogue order. */
    private void answer(Predicate<DPDrama> filter, int page, int count, DramaCallback callback) {
        DPSdk.post(() -> {
            if (!DPSdk.isStartSuccess()) {
                callback.onError(NOT_STARTED, "sdk not started");
                return;
            }
            List<DPDrama> hits = new ArrayList<>();
            for (DPDrama d : dramas) {
                if (filter.test(d)) {
                    hits.add(d);
                }
            }
            List<DPDrama> list = new ArrayList<>();
            long from = (long) (page - 1) * count;
            if (page >= 1 && count > 0) {
                for (long i = from; i < hits.size() && i < from + count; i++) {
                    list.add(hits.get((int) i).copy());
                }
            }
            callback.onSuccess(list, ext(page >= 1 && count > 0 && from + count < hits.size()));
        });
    }

    private static Map<String, Object> ext(boolean hasMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("has_more", hasMore);
        return map;
    }
}
