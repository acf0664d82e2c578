/*
 * Stand-in for the collection web service, which can't be had here: a small HTTP server on this
 * machine serving the three calls of com.app.rest.ApiInterface from what it is sent. It keeps the
 * synced bags in memory. Sign-in is not rebuilt: the login ids it takes at start are the active
 * ones, and any other id gets IsLoginExpired true.
 */
package com.app.webservice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebService {
    private static final List<String> COLOURS = Arrays.asList("Red", "Blue", "Yellow", "White", "Yellow_C");
    private static final String[] PREFIXES = {"R", "B", "Y", "W", "YC"};

    /** A synced bag, under the login that sent it; collection counts the syncs. */
    private static class Bag {
        String login, hcf, entryDate, colour, barcode;
        double weight;
        int collection;

        String day() {
            return entryDate.split(" ")[0];
        }

        int count() {
            return barcode.startsWith("Q") ? Integer.parseInt(barcode.substring(1)) : 1;
        }
    }

    private final Set<String> activeLogins;
    private final List<Bag> bags = new ArrayList<>();
    private int collections;
    private HttpServer server;

    public WebService(String... activeLoginIds) {
        activeLogins = new HashSet<>(Arrays.asList(activeLoginIds));
    }

    /** Starts on a free port of 127.0.0.1 and gives the base URL of its calls. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ws/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/ws/".length());
        String form = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new HashMap<>();
        for (String pair : (form == null ? "" : form).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2)
                params.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        Map<String, Object> reply;
        int status = 200;
        if (call.equals("SyncBMWCollection"))
            reply = sync(params.get("BMWCollection"), params.get("BMWDetail"));
        else if (call.equals("GetDriverDashboard"))
            reply = dashboard(params.get("DriverRegLoginLogsID"), day(params.get("Date")));
        else if (call.equals("GetBMWCollectionList"))
            reply = list(params.get("DriverRegLoginLogsID"), day(params.get("Date")),
                    Boolean.parseBoolean(params.get("isOurSyncedData")));
        else {
            reply = reply(false, "No such call: " + call);
            status = 404;
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** "17/Dec/2026" as the bags' entry dates hold it, "17-Dec-2026". */
    private static String day(String date) {
        return date == null ? "" : date.replace("/", "-");
    }

    private static Map<String, Object> reply(boolean succeeded, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("IsSucceeded", succeeded);
        reply.put("ResponseMessage", message);
        reply.put("IsLoginExpired", false);
        return reply;
    }

    private Map<String, Object> expiredUnlessActive(String login) {
        if (activeLogins.contains(login))
            return null;
        Map<String, Object> reply = reply(false, "Your login has expired, please sign in again");
        reply.put("IsLoginExpired", true);
        return reply;
    }

    /** Stores each "colour,weight,barcode" of the detail under the visit, or none when one is wrong. */
    private Map<String, Object> sync(String collectionJson, String detail) {
        JsonObject collection;
        try {
            collection = new Gson().fromJson(collectionJson, JsonObject.class);
        } catch (RuntimeException e) {
            collection = null;
        }
        if (collection == null || !collection.has("DriverRegLoginLogsID") || !collection.has("HCFID")
                || !collection.has("EntryDate"))
            return reply(false, "Malformed collection");
        String login = collection.get("DriverRegLoginLogsID").getAsString();
        Map<String, Object> expired = expiredUnlessActive(login);
        if (expired != null)
            return expired;
        List<Bag> received = new ArrayList<>();
        Set<String> barcodes = new HashSet<>();
        for (Bag bag : bags)
            barcodes.add(bag.barcode);
        for (String entry : (detail == null ? "" : detail).split("~")) {
            String[] fields = entry.split(",", -1);
            Bag bag = new Bag();
            try {
                bag.colour = fields[0];
                bag.weight = Double.parseDouble(fields[1]);
                bag.barcode = fields[2];
                if (fields.length != 3 || !COLOURS.contains(bag.colour) || bag.weight <= 0
                        || bag.barcode.isEmpty() || bag.count() < 1)
                    throw new IllegalArgumentException();
            } catch (RuntimeException e) {
                return reply(false, "Malformed bag detail: " + entry);
            }
            if (!bag.barcode.startsWith("Q") && !barcodes.add(bag.barcode))
                return reply(false, "Barcode " + bag.barcode + " is already synced");
            bag.login = login;
            bag.hcf = collection.get("HCFID").getAsString();
            bag.entryDate = collection.get("EntryDate").getAsString();
            received.add(bag);
        }
        collections++;
        for (Bag bag : received)
            bag.collection = collections;
        bags.addAll(received);
        return reply(true, received.size() + " bags synced");
    }

    /** The login's weight and bag count per colour and in all, the HCFs visited and the collections of the day. */
    private Map<String, Object> dashboard(String login, String day) {
        Map<String, Object> expired = expiredUnlessActive(login);
        if (expired != null)
            return expired;
        double[] weights = new double[COLOURS.size()];
        int[] counts = new int[COLOURS.size()];
        Set<String> hcfs = new HashSet<>();
        Set<Integer> visits = new HashSet<>();
        for (Bag bag : bags) {
            if (!bag.login.equals(login) || !bag.day().equalsIgnoreCase(day))
                continue;
            int colour = COLOURS.indexOf(bag.colour);
            weights[colour] += bag.weight;
            counts[colour] += bag.count();
            hcfs.add(bag.hcf);
            visits.add(bag.collection);
        }
        if (visits.isEmpty())
            return reply(false, "No collection on " + day);
        Map<String, Object> reply = reply(true, "");
        double totalWeight = 0;
        int totalCount = 0;
        for (int i = 0; i < PREFIXES.length; i++) {
            reply.put(PREFIXES[i] + "_Weight", Math.round(weights[i] * 1000) / 1000.0);
            reply.put(PREFIXES[i] + "_Count", counts[i]);
            totalWeight += weights[i];
            totalCount += counts[i];
        }
        reply.put("TotalBag_Weight", Math.round(totalWeight * 1000) / 1000.0);
        reply.put("TotalBag_Count", totalCount);
        reply.put("VisitedHCF_Count", hcfs.size());
        reply.put("Collection_Count", visits.size());
        return reply;
    }

    /** The bags synced on the day, only the login's own when ours. */
    private Map<String, Object> list(String login, String day, boolean ours) {
        Map<String, Object> expired = expiredUnlessActive(login);
        if (expired != null)
            return expired;
        List<Map<String, String>> rows = new ArrayList<>();
        for (Bag bag : bags) {
            if (!bag.day().equalsIgnoreCase(day) || (ours && !bag.login.equals(login)))
                continue;
            Map<String, String> row = new LinkedHashMap<>();
            row.put("HCFID", bag.hcf);
            row.put("Color", bag.colour);
            row.put("Weight", String.valueOf(bag.weight));
            row.put("Barcode", bag.barcode);
            row.put("EntryDate", bag.entryDate);
            rows.add(row);
        }
        Map<String, Object> reply = reply(true, "");
        reply.put("Rows", rows);
        return reply;
    }
}
