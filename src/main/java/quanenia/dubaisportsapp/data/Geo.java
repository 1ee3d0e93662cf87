package quanenia.dubaisportsapp.data;

import com.google.gson.annotations.Expose;

/**
 * Where the backend places the viewer: IP address, country and location.
 */
public class Geo {

    @Expose
    private String ip;
    @Expose
    private Country country;
    @Expose
    private Location location;

    public String getIp() {
        return ip;
    }

    public Country getCountry() {
        return country;
    }

    public Location getLocation() {
        return location;
    }

    public static class Country {
        @Expose
        private String code;
        @Expose
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    /** Coordinates are kept as text, as the preferences store them. */
    public static class Location {
        @Expose
        private String latitude;
        @Expose
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
