// Part of the stand-in for the portal's backend: stored uploads (images, videos), served at /uploads/<name>.
package com.torrebex.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Uploaded files kept in a temp directory. {@link #store} gives the server path
 * "/uploads/<name>"; replies turn it into a URL with {@link Request#absolute(String)}.
 */
public final class Uploads {
    private final Path dir;
    private final Map<String, String> types = new HashMap<>();

    Uploads() {
        try {
            dir = Files.createTempDirectory("portal-uploads");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String store(FilePart f) { return store(f.bytes, f.contentType, f.filename); }

    /** Stores the bytes under a new name and returns its path, "/uploads/<name>". */
    public synchronized String store(byte[] bytes, String contentType, String filename) {
        String type = contentType == null || contentType.isEmpty() ? "application/octet-stream" : contentType;
        String name = (types.size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8) + extension(filename, type);
        try {
            Files.write(dir.resolve(name), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        types.put(name, type);
        return "/uploads/" + name;
    }

    /** The bytes stored under this name (or "/uploads/<name>" path), or null. */
    public synchronized byte[] read(String name) {
        name = name.startsWith("/uploads/") ? name.substring(9) : name;
        if (!types.containsKey(name)) return null;
        try {
            return Files.readAllBytes(dir.resolve(name));
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized String contentType(String name) {
        return types.get(name.startsWith("/uploads/") ? name.substring(9) : name);
    }

    public Path dir() { return dir; }

    Raw serve(String name) {
        byte[] b = read(name);
        return b == null ? Raw.notFound("No upload: " + name) : new Raw(200, contentType(name), b);
    }

    synchronized void clear() {
        for (String n : types.keySet()) dir.resolve(n).toFile().delete();
        types.clear();
        dir.toFile().delete();
    }

    private static String extension(String filename, String type) {
        if (filename != null) {
            int dot = filename.lastIndexOf('.');
            String ext = dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (ext.matches("[a-z0-9]{1,5}")) return "." + ext;
        }
        switch (type.toLowerCase(Locale.ROOT)) {
            case "image/jpeg": return ".jpg";
            case "image/png": return ".png";
            case "video/mp4": return ".mp4";
            default: return ".bin";
        }
    }
}
