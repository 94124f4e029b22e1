// Stand-in for the Baidu search service's place data: the cities and places of baidu-places.json.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    /** A point farther than this from every city centre is outside the data. */
    static final double RANGE_METRES = 50000;

    public static final class City {
        public final String name;
        public final LatLng centre;
        final List<PoiInfo> places = new ArrayList<PoiInfo>();

        City(String name, LatLng centre) {
            this.name = name;
            this.centre = centre;
        }

        /** Copies of this city's places, nearest to the point first. */
        public List<PoiInfo> near(final LatLng point) {
            List<PoiInfo> list = copies(places);
            Collections.sort(list, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(distance(point, a.location), distance(point, b.location));
                }
            });
            return list;
        }

        /** Copies of the places whose name or address holds the keyword, or whose name the keyword holds. */
        public List<PoiInfo> find(String keyword) {
            List<PoiInfo> found = new ArrayList<PoiInfo>();
            if (keyword == null || keyword.trim().length() == 0) {
                return found;
            }
            String k = keyword.trim();
            for (PoiInfo p : places) {
                if (p.name.contains(k) || p.address.contains(k) || k.contains(p.name)) {
                    found.add(p);
                }
            }
            return copies(found);
        }
    }

    private static List<City> cities;

    private static synchronized List<City> cities() {
        if (cities == null) {
            List<City> list = new ArrayList<City>();
            try {
                // Unlike the real SDK, whose place search asks Baidu's online service, every
                // lookup in this stub is answered offline from this one resource. It is parsed on
                // first use and kept for the rest of the process.
                InputStream in = Places.class.getClassLoader().getResourceAsStream("baidu-places.json");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                in.close();
                JSONArray array = new JSONObject(bytes.toString("UTF-8")).getJSONArray("cities");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject c = array.getJSONObject(i);
                    City city = new City(c.getString("city"), new LatLng(c.getDouble("lat"), c.getDouble("lng")));
                    JSONArray places = c.getJSONArray("places");
                    for (int j = 0; j < places.length(); j++) {
                        JSONObject p = places.getJSONObject(j);
                        PoiInfo poi = new PoiInfo();
                        poi.name = p.getString("name");
                        poi.address = p.getString("address");
                        poi.city = city.name;
                        poi.location = new LatLng(p.getDouble("lat"), p.getDouble("lng"));
                        city.places.add(poi);
                    }
                    list.add(city);
                }
            } catch (Exception e) {
                throw new IllegalStateException("baidu-places.json unreadable", e);
            }
            cities = list;
        }
        return cities;
    }

    /** The city of that name, with or without 市; null if none. */
    public static City city(String name) {
        if (name == null) {
            return null;
        }
        String n = stripShi(name.trim());
        for (City c : cities()) {
            if (stripShi(c.name).equals(n)) {
                return c;
            }
        }
        return null;
    }

    /** The city whose centre is nearest to the point, or null beyond RANGE_METRES of every centre. */
    public static City nearestCity(LatLng point) {
        City best = null;
        double bestDistance = RANGE_METRES;
        for (City c : cities()) {
            double d = distance(point, c.centre);
            if (d <= bestDistance) {
                best = c;
                bestDistance = d;
            }
        }
        return best;
    }

    public static String stripShi(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static List<PoiInfo> copies(List<PoiInfo> from) {
        List<PoiInfo> list = new ArrayList<PoiInfo>();
        for (PoiInfo p : from) {
            PoiInfo c = new PoiInfo();
            c.name = p.name;
            c.address = p.address;
            c.city = p.city;
            c.location = p.location;
            list.add(c);
        }
        return list;
    }
}
