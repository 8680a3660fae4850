// Stand-in for the Firebase Realtime Database reference: reads the tree from the JSON file named by
// the system property "firebase.database.file" (default "stubs/database.json").
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

	/** The listeners registered under each path; a removed one gets no value that is still to come. */
	private static final Map<String, List<ValueEventListener>> LISTENERS = new HashMap<>();

	private final String path;

	DatabaseReference(String path) {
		this.path = path == null ? "" : path;
	}

	/**
	 * Firebase throws DatabaseException for path characters such as '.', '#' or '$'; this stub
	 * accepts any string.
	 */
	public DatabaseReference child(String path) {
		return new DatabaseReference(this.path.isEmpty() ? path : this.path + "/" + path);
	}

	/**
	 * The file is read once per call and one onDataChange is posted. Unlike Firebase, later edits
	 * to the file never reach the listener.
	 */
	public ValueEventListener addValueEventListener(ValueEventListener listener) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		List<ValueEventListener> listening = LISTENERS.computeIfAbsent(path, key -> new ArrayList<>());
		listening.add(listener);
		String file = System.getProperty("firebase.database.file", "stubs/database.json");
		JsonElement node;
		try {
			String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
			node = JsonParser.parseString(text);
		} catch (IOException | JsonParseException e) {
			DatabaseError error = new DatabaseError("Cannot read database file " + file + ": " + e);
			mainHandler.post(() -> listener.onCancelled(error));
			return listener;
		}
		for (String segment : path.split("/")) {
			if (segment.isEmpty()) {
				continue;
			}
			node = (node != null && node.isJsonObject()) ? node.getAsJsonObject().get(segment) : null;
		}
		Object value = convert(node);
		mainHandler.post(() -> {
			if (listening.contains(listener)) {
				listener.onDataChange(new DataSnapshot(value));
			}
		});
		return listener;
	}

	public void removeEventListener(ValueEventListener listener) {
		LISTENERS.getOrDefault(path, new ArrayList<>()).remove(listener);
	}

	private static Object convert(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return null;
		}
		if (element.isJsonObject()) {
			HashMap<String, Object> map = new HashMap<>();
			for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
				map.put(entry.getKey(), convert(entry.getValue()));
			}
			return map;
		}
		if (element.isJsonArray()) {
			ArrayList<Object> list = new ArrayList<>();
			for (JsonElement item : (JsonArray) element) {
				list.add(convert(item));
			}
			return list;
		}
		JsonPrimitive primitive = (JsonPrimitive) element;
		if (primitive.isBoolean()) {
			return primitive.getAsBoolean();
		}
		if (primitive.isNumber()) {
			BigDecimal number = primitive.getAsBigDecimal();
			try {
				return number.longValueExact();
			} catch (ArithmeticException notIntegral) {
				return number.doubleValue();
			}
		}
		return primitive.getAsString();
	}
}
