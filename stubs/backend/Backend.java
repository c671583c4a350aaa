/*
 * Requests are answered one at a time under a single lock. handle splits the path on slashes, and
 * answer picks the reply from the first segment, using later segments as arguments. An unknown
 * path or a null answer becomes an empty 404; any other answer goes out as JSON with status 200.
 * Citizens and announcements are kept in insertion-ordered maps. save gives a new citizen the next
 * counted id, or reuses the id of a known mobile number when none is given, and fills missing
 * numeric fields with 0. current keeps announcements for role 1 or the asked role whose string
 * dates include today's ISO date.
 */
package backend;

import com.elririo.coronago.Model.AnnouncementMessage;
import com.elririo.coronago.Model.CitizenDetails;
import com.elririo.coronago.Model.District;
import com.elririo.coronago.Model.DistrictWiseCount;
import com.elririo.coronago.Model.Gender;
import com.elririo.coronago.Model.UserDetails;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's REST backend (Apis.URL), which cannot be had here. It serves the paths of
 * DosDontApis that the app calls, with the app's JSON keys, on a free loopback port, and computes
 * every answer from what it is sent and from seed.json beside it. It keeps everything in memory;
 * it also stands in for the OTP SMS by printing the OTP on its console.
 */
public class Backend {
    static class Seed {
        List<District> districts;
        List<Gender> genders;
        List<UserDetails> users;
        int confirmedElsewhereInCountry;
    }

    private final Gson gson = new Gson();
    private final Seed seed;
    private final HttpServer server;
    public final Map<Integer, CitizenDetails> citizens = new LinkedHashMap<>();
    public final Map<Integer, AnnouncementMessage> announcements = new LinkedHashMap<>();
    public final List<CitizenDetails> sosRequests = new ArrayList<>();
    private int nextCitizenId = 1, nextAnnouncementId = 1;
    private final Random random = new Random();

    public Backend() throws IOException {
        seed = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8), Seed.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] p = exchange.getRequestURI().getPath().substring(1).split("/");
        Object answer = answer(p, exchange);
        byte[] body = answer == null ? new byte[0] : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private <T> T read(HttpExchange exchange, Class<T> type) {
        return gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), type);
    }

    /** The answer for a path, or null for 404. */
    private Object answer(String[] p, HttpExchange exchange) {
        switch (p[0]) {
            case "SaveCitizenDetails":
            case "SaveCitizenDetailsFromHospital":
                return save(read(exchange, CitizenDetails.class));
            case "GetPhoneNo": {
                String otp = String.valueOf(1000 + random.nextInt(9000));
                System.out.println("Backend stand-in: OTP for " + p[1] + " is " + otp);
                CitizenDetails citizen = byMobile(p[1]);
                if (citizen == null) {
                    citizen = new CitizenDetails();
                    citizen.setCitizenDetailsId(0);
                    citizen.setMobileNo(p[1]);
                } else {
                    citizen = gson.fromJson(gson.toJson(citizen), CitizenDetails.class);
                }
                citizen.setOTP(otp);
                citizen.setAnnouncementMessages(current(2));
                citizen.setLastAnnouncementId(lastId(citizen.getAnnouncementMessages()));
                return citizen;
            }
            case "GetCitizenDetails":
                return byMobile(p[1]);
            case "GetUserDetails":
                for (UserDetails user : seed.users) {
                    if (user.getUserName().equals(p[1]) && user.getUserPassword().equals(p[2])) {
                        user.setAnnouncementMessage(current(3));
                        user.setLastAnnouncementId(lastId(user.getAnnouncementMessage()));
                        return user;
                    }
                }
                return null;
            case "SaveSOS": {
                CitizenDetails sos = read(exchange, CitizenDetails.class);
                if (!citizens.containsKey(sos.getCitizenDetailsId())) {
                    sos.setCitizenDetailsId(0);
                } else {
                    sosRequests.add(sos);
                }
                return sos;
            }
            case "SaveAnnouncement": {
                AnnouncementMessage announcement = read(exchange, AnnouncementMessage.class);
                announcement.setAnnouncementId(nextAnnouncementId++);
                announcements.put(announcement.getAnnouncementId(), announcement);
                return announcement;
            }
            case "GetAnnouncementbyAdmin":
                return new ArrayList<>(announcements.values());
            case "GetAnnouncementforCitizens":
                return current(2);
            case "DeleteAnnouncement": {
                AnnouncementMessage removed = announcements.remove(Integer.parseInt(p[1]));
                return removed != null ? removed : new AnnouncementMessage();
            }
            case "GetGender":
                return seed.genders;
            case "GetDistrict":
                return seed.districts;
            case "GetDistrictWiseCount": {
                List<DistrictWiseCount> counts = new ArrayList<>();
                for (District district : seed.districts) {
                    int cured = 0, suspected = 0, quarantined = 0, confirmed = 0;
                    for (CitizenDetails c : citizens.values()) {
                        if (c.getDistrictID() == district.getDistrictID()) {
                            cured += c.getCured();
                            suspected += c.getSuspected();
                            quarantined += c.getQuarantined();
                            confirmed += c.getConfirmed();
                        }
                    }
                    DistrictWiseCount count = new DistrictWiseCount();
                    count.setDistrictId(district.getDistrictID());
                    count.setDistrictName(district.getDistrictName());
                    count.setTotalCured(String.valueOf(cured));
                    count.setTotalSuspected(String.valueOf(suspected));
                    count.setTotalQuarantined(String.valueOf(quarantined));
                    count.setTotalConfirmed(String.valueOf(confirmed));
                    counts.add(count);
                }
                return counts;
            }
            case "GetStatistics": {
                int state = 0;
                for (CitizenDetails c : citizens.values()) {
                    state += c.getConfirmed() == 1 ? 1 : 0;
                }
                Map<String, String> statistics = new HashMap<>();
                statistics.put("Statecount", String.valueOf(state));
                statistics.put("Countrycount", String.valueOf(state + seed.confirmedElsewhereInCountry));
                return statistics;
            }
            default:
                return null;
        }
    }

    private CitizenDetails byMobile(String mobileNo) {
        for (CitizenDetails c : citizens.values()) {
            if (mobileNo.equals(c.getMobileNo())) {
                return c;
            }
        }
        return null;
    }

    /** Insert (id 0 or absent: a known MobileNo updates that record) or update by id. */
    private CitizenDetails save(CitizenDetails c) {
        Integer id = c.getCitizenDetailsId();
        if (id == null || id == 0) {
            CitizenDetails known = c.getMobileNo() == null ? null : byMobile(c.getMobileNo());
            id = known != null ? known.getCitizenDetailsId() : nextCitizenId++;
        }
        c.setCitizenDetailsId(id);
        // the columns are NOT NULL DEFAULT 0
        c.setGenderId(orZero(c.getGenderId()));
        c.setCityId(orZero(c.getCityId()));
        c.setIallowtheapptoaccessmylocation(orZero(c.getIallowtheapptoaccessmylocation()));
        c.setIallowpopupnotifications(orZero(c.getIallowpopupnotifications()));
        c.setCured(orZero(c.getCured()));
        c.setSuspected(orZero(c.getSuspected()));
        c.setConfirmed(orZero(c.getConfirmed()));
        c.setQuarantined(orZero(c.getQuarantined()));
        c.setCreatedBy(orZero(c.getCreatedBy()));
        if (c.getLastLocation() == null) {
            c.setLastLocation("0");
        }
        citizens.put(id, c);
        return c;
    }

    private static int orZero(Integer value) {
        return value == null ? 0 : value;
    }

    /** Announcements for All (RoleTypeId 1) and the given audience whose dates hold today. */
    private ArrayList<AnnouncementMessage> current(int roleTypeId) {
        String today = LocalDate.now().toString();
        ArrayList<AnnouncementMessage> list = new ArrayList<>();
        for (AnnouncementMessage a : announcements.values()) {
            if ((a.getRoleTypeId() == 1 || a.getRoleTypeId() == roleTypeId)
                    && a.getFromDate().compareTo(today) <= 0 && a.getToDate().compareTo(today) >= 0) {
                list.add(a);
            }
        }
        return list;
    }

    private static long lastId(List<AnnouncementMessage> list) {
        long last = 0;
        for (AnnouncementMessage a : list) {
            last = Math.max(last, a.getAnnouncementId());
        }
        return last;
    }
}
