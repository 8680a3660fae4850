// Stand-in for the Firebase Realtime Database client (not served here): the database is a local JSON file.
package com.google.firebase.database;

public class FirebaseDatabase {

	private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

	private FirebaseDatabase() {
	}

	public static FirebaseDatabase getInstance() {
		return INSTANCE;
	}

	public DatabaseReference getReference() {
		return new DatabaseReference("");
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(path);
	}
}
