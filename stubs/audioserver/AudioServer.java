package audioserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the recitation server, which cannot be had; not part of the app. A small file
 * server on loopback answering GET /<TRACK_ID>.mp3 with the placeholder recording of that name
 * kept beside it in stubs/audio/ (a one-second tone encoded with lame), so the URLs in qari.db,
 * http://127.0.0.1:8765/<TRACK_ID>.mp3, stream and download. Any other path gets 404.
 * Port: system property audioserver.port, else env AUDIO_SERVER_PORT, else 8765 (the port qari.db
 * names). Folder: system property audioserver.dir, else stubs/audio.
 * Start by hand from the project folder: java stubs/audioserver/AudioServer.java
 */
public class AudioServer {

    public static int port() {
        String env = System.getenv("AUDIO_SERVER_PORT");
        return Integer.parseInt(System.getProperty("audioserver.port", env != null ? env : "8765"));
    }

    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(dir, name);
            if (!name.matches("[0-9]+\\.mp3") || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(System.getProperty("audioserver.dir", "stubs/audio"));
        start(port(), dir);
        System.out.println("Serving " + dir + " on http://127.0.0.1:" + port() + "/");
    }
}
