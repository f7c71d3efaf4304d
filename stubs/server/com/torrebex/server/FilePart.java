// Part of the stand-in for the portal's backend: one file part of a multipart form.
package com.torrebex.server;

/** A file sent in a multipart form: its form field, file name, content type and bytes. */
public final class FilePart {
    public final String field;
    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    public FilePart(String field, String filename, String contentType, byte[] bytes) {
        this.field = field;
        this.filename = filename;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
