package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The daily check-in: the month of a signed-in user (the days signed, the run of days, the credits
 * the next check-in brings) and the check-in of today, once a day. The credits of a check-in grow
 * with the run of days before it, by the seed's "signin" table ("credits": the n-th day of a run
 * gets the n-th value, the last one from then on); the seed's "records" are the check-ins made.
 */
class SignIns {

    static void register(StubServer server, State state) {
        server.route("signin/monthList", request -> month(state, signedIn(request)));
        server.route("signin/add", request -> add(state, signedIn(request), request));
    }

    private static JSONObject signedIn(StubServer.Request request) {
        if (request.user == null) {
            throw new StubServer.ApiError(-11, "session invalid");
        }
        return request.user;
    }

    private static LocalDate today(State state) {
        return Instant.ofEpochSecond(state.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static JSONObject record(State state, String userId, LocalDate date) {
        JSONArray records = state.signin.getJSONArray("records");
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (record.getString("user_id").equals(userId) && record.getString("date").equals(date.toString())) {
                return record;
            }
        }
        return null;
    }

    /**
     * The days signed in a row up to the given day.
     */
    private static int runUpTo(State state, String userId, LocalDate day) {
        int run = 0;
        while (record(state, userId, day.minusDays(run)) != null) {
            run++;
        }
        return run;
    }

    private static int creditsOfDay(State state, int run) {
        JSONArray credits = state.signin.getJSONArray("credits");
        return credits.getIntValue(Math.min(run, credits.size() - 1));
    }

    private static Object month(State state, JSONObject user) {
        String userId = user.getString("user_id");
        LocalDate today = today(state);
        JSONArray records = state.signin.getJSONArray("records");
        JSONArray days = new JSONArray();
        int total = 0;
        for (int i = 0; i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            if (!record.getString("user_id").equals(userId)) {
                continue;
            }
            total += record.getIntValue("credits");
            LocalDate date = LocalDate.parse(record.getString("date"));
            if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()) {
                days.add(String.valueOf(date.getDayOfMonth()));
            }
        }
        JSONObject signedToday = record(state, userId, today);
        int runBefore = runUpTo(state, userId, today.minusDays(1));
        JSONObject month = new JSONObject(true);
        month.put("user_id", userId);
        month.put("today", today.toString());
        month.put("days", days);
        month.put("signin_cont", String.valueOf(signedToday == null ? runBefore : runBefore + 1));
        month.put("last_number", String.valueOf(runBefore));
        month.put("total_credits", String.valueOf(total));
        month.put("credits", String.valueOf(signedToday == null ? creditsOfDay(state, runBefore) : signedToday.getIntValue("credits")));
        month.put("dateline", String.valueOf(state.now()));
        month.put("is_repair", false);
        return month;
    }

    /**
     * Today's check-in, with the credits the run gives (not what the app sends); a second one on
     * the same day is refused.
     */
    private static Object add(State state, JSONObject user, StubServer.Request request) {
        String userId = user.getString("user_id");
        LocalDate today = today(state);
        if (record(state, userId, today) != null) {
            throw new StubServer.ApiError(-1, "signed in today already");
        }
        JSONObject record = new JSONObject(true);
        record.put("user_id", userId);
        record.put("date", today.toString());
        record.put("credits", creditsOfDay(state, runUpTo(state, userId, today.minusDays(1))));
        record.put("is_supplement", request.get("is_supplement"));
        state.signin.getJSONArray("records").add(record);
        return month(state, user);
    }
}
