/*
 * Keeps one Gemini API key in a static field and sends a single prompt to a generateContent
 * endpoint without blocking. loadKey fills the key from a config text file and saveKey updates
 * both the field and the file. Until either has run, or when the stored key is empty, askGemini
 * reports no key. askGemini builds the JSON body, posts it with the key as a header, and takes the
 * first text part of the first candidate. Its future always completes with a string: the answer, a
 * no-key marker or a red error line.
 */
package net.mcreator.aichat;

import java.net.URI;
import java.net.http.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import com.google.gson.*;

public class GeminiService {

    static final Path KEY_FILE = Path.of("config/aichat-key.txt");
    private static String apiKey = "";

    public static void loadKey() {
        try {
            // The trim drops a trailing newline that a hand-edited key file would otherwise add to
            // the header value.
            apiKey = Files.readString(KEY_FILE).trim();
        } catch (Exception e) {
            // A missing or unreadable file leaves the key empty, so hasKey returns false.
            apiKey = "";
        }
    }

    public static void saveKey(String key) {
        // The field is set before the write, so the new key is used this session even if saving
        // fails.
        apiKey = key;
        try {
            Files.createDirectories(KEY_FILE.getParent());
            Files.writeString(KEY_FILE, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasKey() {
        return !apiKey.isEmpty();
    }

    public static CompletableFuture<String> askGemini(String systemInstructions, String userMsg) {
        if (!hasKey()) {
            // No request is made, and callers can tell this marker apart from a real answer.
            return CompletableFuture.completedFuture("NO_KEY");
        }
        // Map.of rejects null, so a null argument throws here before any request is sent.
        String body = new Gson().toJson(Map.of("system_instruction", content(systemInstructions), "contents", List.of(content(userMsg))));
        // The aichat.endpoint system property replaces the default URL, which the tests use to
        // reach a local server.
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("aichat.endpoint",
                "https://generativelanguage.googleapis.com/v1beta/models/gemini-2.0-flash:generateContent")))
                .header("Content-Type", "application/json").header("x-goog-api-key", apiKey)
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();
        // A connection failure, a body that is not JSON, or a reply without candidates all end in
        // the error string.
        return HttpClient.newHttpClient().sendAsync(request, HttpResponse.BodyHandlers.ofString())
                .thenApply(response -> JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonArray("candidates")
                        .get(0).getAsJsonObject().getAsJsonObject("content").getAsJsonArray("parts")
                        .get(0).getAsJsonObject().get("text").getAsString())
                .exceptionally(e -> "§cError: Gemini did not answer");
    }

    private static Map<String, ?> content(String text) {
        return Map.of("parts", List.of(Map.of("text", text)));
    }
}
