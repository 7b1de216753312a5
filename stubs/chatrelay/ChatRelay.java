package chatrelay;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the chat service's relay server, which cannot be had. It listens on this machine at the
 * address of the SDK's {@code crisp_sdk_relay_url} setting and speaks the SDK's WebSocket frames
 * ({@code {"event", "data"}}): a join gets {@code session:joined} (the stored session again for a known key,
 * else a new one) and the website's settings; it keeps per session what the SDK sends (user fields, session
 * data, segments, events, messages, push token) and can send a session an inbound event. It keeps the files
 * the SDK uploads ({@code POST /upload?name=...}, the body's type as the file's) and serves each at the
 * address it answers with.
 */
public final class ChatRelay {

    public static final int PORT = 18095;

    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<JsonObject> frames = new ArrayList<>();
    private final List<WebSocket> sockets = new ArrayList<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/upload?")) {
                    String url = request.getRequestUrl().resolve("/uploads/" + UUID.randomUUID()).toString();
                    uploads.put(url, new Upload(request.getRequestUrl().queryParameter("name"),
                            request.getHeader("Content-Type"), request.getBody().readByteArray()));
                    return new MockResponse().setBody(url);
                }
                Upload upload = uploads.get(request.getRequestUrl().toString());
                if (upload != null) {
                    return new MockResponse().setHeader("Content-Type", upload.type).setBody(new Buffer().write(upload.bytes));
                }
                String websiteId = request.getRequestUrl().queryParameter("website_id");
                if (!request.getPath().startsWith("/relay") || websiteId == null) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().withWebSocketUpgrade(new Connection(websiteId));
            }
        });
        server.start(PORT);
    }

    public void shutdown() throws IOException {
        closeAll(1001, "relay shutdown");
        server.shutdown();
    }

    private synchronized void closeAll(int code, String reason) {
        sockets.forEach(socket -> socket.close(code, reason));
        sockets.clear();
    }

    /**
     * Drops every session and what was received, as a fresh relay has none.
     */
    public synchronized void forget() {
        closeAll(1001, "relay restart");
        sessions.clear();
        frames.clear();
        uploads.clear();
    }

    public Session session(String sessionId) {
        return sessions.get(sessionId);
    }

    /**
     * The data of each frame received under that event name, oldest first.
     */
    public synchronized List<JsonObject> received(String event) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject frame : frames) {
            if (frame.get("event").getAsString().equals(event)) {
                found.add(frame.getAsJsonObject("data"));
            }
        }
        return found;
    }

    /**
     * The files uploaded so far, by the address each is served at.
     */
    public Map<String, Upload> uploads() {
        return uploads;
    }

    public boolean send(String sessionId, String event, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", data);
        return sessions.get(sessionId).socket.send(frame.toString());
    }

    /**
     * Closes every connection with an internal error, as a failing relay does.
     */
    public void fail() {
        closeAll(1011, "relay error");
    }

    public static final class Session {
        public final String id;
        public final String websiteId;
        public final JsonObject user = new JsonObject();
        public final JsonObject data = new JsonObject();
        public final List<String> segments = new ArrayList<>();
        public final JsonArray events = new JsonArray();
        public final JsonArray messages = new JsonArray();
        public String pushToken;
        private WebSocket socket;

        Session(String id, String websiteId) {
            this.id = id;
            this.websiteId = websiteId;
        }
    }

    public static final class Upload {
        public final String name;
        public final String type;
        public final byte[] bytes;

        Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final class Connection extends WebSocketListener {
        private final String websiteId;
        private Session session;

        Connection(String websiteId) {
            this.websiteId = websiteId;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (ChatRelay.this) {
                sockets.add(socket);
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject frame = GSON.fromJson(text, JsonObject.class);
            synchronized (ChatRelay.this) {
                frames.add(frame);
            }
            String event = frame.get("event").getAsString();
            JsonObject data = frame.getAsJsonObject("data");
            if (event.equals("session:join")) {
                join(socket, data.has("session_key") ? data.get("session_key").getAsString() : null);
            } else if (session != null) {
                keep(event, data);
            }
        }

        private void join(WebSocket socket, String key) {
            if (session != null && session.id.equals(key)) {
                return; // already joined to it on this connection
            }
            Session known = key != null ? sessions.get(key) : null;
            session = known != null && known.websiteId.equals(websiteId) ? known : new Session(UUID.randomUUID().toString(), websiteId);
            session.socket = socket;
            sessions.put(session.id, session);
            JsonObject joined = new JsonObject();
            joined.addProperty("session_id", session.id);
            joined.addProperty("website_id", websiteId);
            send(session.id, "session:joined", joined);
            JsonObject settings = new JsonObject();
            settings.addProperty("website_id", websiteId);
            settings.addProperty("name", "Website " + websiteId);
            settings.addProperty("helpdesk_link", "https://help.example/" + websiteId);
            settings.add("theme", GSON.fromJson("{\"data\": {\"color\": {\"chatbox\": {\"100\": \"#E8F5E9\", "
                    + "\"500\": \"#2E7D32\", \"900\": \"#1B5E20\", \"reverse\": \"#FFFFFF\"}}}}", JsonObject.class));
            settings.add("channels", GSON.fromJson("[{\"label\": \"Email\", \"url\": \"mailto:support@"
                    + websiteId + ".example\"}]", JsonArray.class));
            settings.add("operators", GSON.fromJson("[{\"user_id\": \"op-1\", \"name\": \"Sara Ahmadi\"}]", JsonArray.class));
            settings.add("articles", GSON.fromJson("[{\"title\": \"Returns\", \"description\": \"Sending an order back\", "
                    + "\"locale\": \"en\", \"slug\": \"returns\"}, {\"title\": \"Delivery\", \"description\": "
                    + "\"When an order arrives\", \"locale\": \"en\", \"slug\": \"delivery\"}]", JsonArray.class));
            send(session.id, "website:settings", settings);
        }

        private void keep(String event, JsonObject data) {
            synchronized (session) {
                switch (event) {
                    case "session:set_data":
                        data.getAsJsonObject("data").entrySet().forEach(e -> session.data.add(e.getKey(), e.getValue()));
                        break;
                    case "session:set_segments":
                        if (data.get("reset").getAsBoolean()) {
                            session.segments.clear();
                        }
                        data.getAsJsonArray("segments").forEach(s -> session.segments.add(s.getAsString()));
                        break;
                    case "session:push_events":
                        session.events.addAll(data.getAsJsonArray("events"));
                        break;
                    case "message:show":
                        session.messages.addAll(data.getAsJsonArray("messages"));
                        break;
                    case "message:send":
                        session.messages.add(data);
                        break;
                    case "session:purge":
                        while (session.messages.size() > 0) {
                            session.messages.remove(0);
                        }
                        break;
                    case "push:token":
                        session.pushToken = data.get("token").getAsString();
                        break;
                    default:
                        if (event.startsWith("user:set_")) {
                            data.entrySet().forEach(e -> session.user.add(e.getKey(), e.getValue()));
                        }
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
        }
    }
}
