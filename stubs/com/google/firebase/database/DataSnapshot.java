// Stand-in for the Firebase Realtime Database snapshot: holds the value read at one path.
package com.google.firebase.database;

public class DataSnapshot {

	private final Object value;

	public DataSnapshot(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
