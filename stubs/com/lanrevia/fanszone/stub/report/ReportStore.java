/*
 * Keeps everything under the instance lock, and the public readers return copies, so a test's view
 * never changes beneath it. Issue ids and file paths count up from 1, and a file keeps only the
 * extension of the name it was uploaded with.
 */
package com.lanrevia.fanszone.stub.report;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The report service replacement's in-memory data: the seed (members, settings, accounts, image
 * colours) read from report-seed.json, and what the SDK sent: the issues posted, the files uploaded
 * (by their path on the server) and the number of init calls. Tests read
 * it through the public methods.
 */
public final class ReportStore {
	final JsonObject seed;
	private final List<JsonObject> issues = new ArrayList<>();
	private final Map<String, byte[]> files = new LinkedHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private int initCount;

	ReportStore(String seed) {
		this.seed = JsonParser.parseString(seed).getAsJsonObject();
	}

	/** The issues posted to /api/issues/, oldest first; an issue's id is its place here plus one. */
	public synchronized List<JsonObject> issues() {
		return new ArrayList<>(issues);
	}

	/** The files uploaded to /api/files/upload by their path on the server ("/files/1.jpeg"). */
	public synchronized Map<String, byte[]> files() {
		return new LinkedHashMap<>(files);
	}

	/** How many times /api/apps/init was called. */
	public synchronized int initCount() {
		return initCount;
	}

	synchronized int addIssue(JsonObject issue) {
		issues.add(issue);
		return issues.size();
	}

	synchronized String addFile(String fileName, byte[] bytes) {
		int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
		String path = "/files/" + (files.size() + 1) + (dot < 0 ? "" : fileName.substring(dot));
		files.put(path, bytes);
		return path;
	}

	synchronized byte[] file(String path) {
		return files.get(path);
	}

	synchronized void countInit() {
		initCount++;
	}

	/** Signs an account in: a new random access token. */
	synchronized String login() {
		return String.format("%032x", new BigInteger(128, random));
	}

	/** The seed account of a name, or null. */
	JsonObject account(String name) {
		for (JsonElement e : seed.getAsJsonArray("accounts")) {
			if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
		}
		return null;
	}
}
