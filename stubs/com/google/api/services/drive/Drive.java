// Stand-in for the Google Drive v3 API client (google-api-services-drive is not in the build): keeps the
// signed-in account's folders and files in a local directory of the app (files/drive/<account>), with the
// names, types and parents in an index file. Supports finding folders, creating folders and uploading files.
package com.google.api.services.drive;

import android.accounts.Account;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Works only with a GoogleAccountCredential whose account is selected, and reads and writes the
 * app's files folder, while the real client sends HTTP requests through its transport. A list
 * comes back whole, with no pages or nextPageToken.
 */
public class Drive {

    private static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";
    private static final String INDEX = "index.properties";
    private static final Object LOCK = new Object();

    private final GoogleAccountCredential credential;

    private Drive(GoogleAccountCredential credential) {
        this.credential = credential;
    }

    public Files files() {
        return new Files();
    }

    public static final class Builder {
        private final HttpRequestInitializer initializer;

        /**
         * The transport and JSON factory are ignored.
         */
        public Builder(HttpTransport transport, JsonFactory jsonFactory, HttpRequestInitializer initializer) {
            this.initializer = initializer;
        }

        /**
         * The name is dropped; the library sends it in the User-Agent header.
         */
        public Builder setApplicationName(String applicationName) {
            return this;
        }

        public Drive build() {
            if (!(initializer instanceof GoogleAccountCredential)) {
                throw new IllegalArgumentException("A GoogleAccountCredential is needed");
            }
            return new Drive((GoogleAccountCredential) initializer);
        }
    }

    public class Files {

        public List list() {
            return new List();
        }

        public Create create(File content) {
            return new Create(content, null);
        }

        public Create create(File content, FileContent mediaContent) {
            return new Create(content, mediaContent);
        }

        public class List {
            private String q;

            public List setQ(String q) {
                this.q = q;
                return this;
            }

            /**
             * Ignored here; the API limits the search to the given spaces.
             */
            public List setSpaces(String spaces) {
                return this;
            }

            public List setFields(String fields) {
                return this;
            }

            public FileList execute() throws IOException {
                java.util.List<String[]> terms = parseQuery(q);
                synchronized (LOCK) {
                    java.io.File root = root();
                    Properties index = load(root);
                    java.util.List<File> found = new ArrayList<>();
                    for (String key : index.stringPropertyNames()) {
                        if (!key.endsWith(".name")) continue;
                        File file = read(index, key.substring(0, key.length() - ".name".length()));
                        if (matches(file, terms)) found.add(file);
                    }
                    return new FileList(found);
                }
            }
        }

        public class Create {
            private final File content;
            private final FileContent mediaContent;

            Create(File content, FileContent mediaContent) {
                this.content = content;
                this.mediaContent = mediaContent;
            }

            /**
             * Ignored: results always hold id, name, mimeType and parents from the index, while
             * the API returns only the fields asked for.
             */
            public Create setFields(String fields) {
                return this;
            }

            public File execute() throws IOException {
                synchronized (LOCK) {
                    java.io.File root = root();
                    Properties index = load(root);
                    java.util.List<String> parents = content.getParents() == null
                            ? Collections.<String>emptyList() : content.getParents();
                    for (String parent : parents) {
                        if (!"root".equals(parent) && !FOLDER_MIME_TYPE.equals(index.getProperty(parent + ".mimeType"))) {
                            throw new GoogleJsonResponseException(HttpURLConnection.HTTP_NOT_FOUND, "File not found: " + parent + ".");
                        }
                    }
                    String id = UUID.randomUUID().toString().replace("-", "");
                    String mimeType = content.getMimeType() != null ? content.getMimeType()
                            : mediaContent != null ? mediaContent.getType() : "application/octet-stream";
                    java.io.File data = new java.io.File(root, id);
                    if (FOLDER_MIME_TYPE.equals(mimeType)) {
                        if (!data.mkdirs()) throw new IOException("Cannot create " + data);
                    } else if (mediaContent != null) {
                        java.nio.file.Files.copy(mediaContent.getFile().toPath(), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } else if (!data.createNewFile()) {
                        throw new IOException("Cannot create " + data);
                    }
                    index.setProperty(id + ".name", content.getName() == null ? "Untitled" : content.getName());
                    index.setProperty(id + ".mimeType", mimeType);
                    index.setProperty(id + ".parents", join(parents));
                    save(root, index);
                    return read(index, id);
                }
            }
        }
    }

    /** The directory of the selected account; without one the call fails as an unauthorised request. */
    private java.io.File root() throws IOException {
        Account account = credential.getSelectedAccount();
        if (account == null) throw new IOException("No account selected");
        java.io.File root = new java.io.File(new java.io.File(credential.getContext().getFilesDir(), "drive"), account.name);
        if (!root.isDirectory() && !root.mkdirs()) throw new IOException("Cannot create " + root);
        return root;
    }

    private static Properties load(java.io.File root) throws IOException {
        Properties index = new Properties();
        java.io.File file = new java.io.File(root, INDEX);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                index.load(in);
            }
        }
        return index;
    }

    private static void save(java.io.File root, Properties index) throws IOException {
        try (OutputStream out = new FileOutputStream(new java.io.File(root, INDEX))) {
            index.store(out, null);
        }
    }

    private static File read(Properties index, String id) {
        File file = new File();
        file.setId(id);
        file.setName(index.getProperty(id + ".name"));
        file.setMimeType(index.getProperty(id + ".mimeType"));
        String parents = index.getProperty(id + ".parents", "");
        file.setParents(parents.isEmpty() ? null : new ArrayList<>(Arrays.asList(parents.split(","))));
        return file;
    }

    private static String join(java.util.List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (sb.length() > 0) sb.append(',');
            sb.append(v);
        }
        return sb.toString();
    }

    private static final Pattern FIELD_TERM = Pattern.compile("(mimeType|name)\\s*(=|!=)\\s*'([^']*)'");
    private static final Pattern PARENT_TERM = Pattern.compile("'([^']*)'\\s+in\\s+parents");
    private static final Pattern TRASHED_TERM = Pattern.compile("trashed\\s*=\\s*false");

    /** Terms of a query joined by "and": {field, operator, value}; unknown terms are a bad request. */
    private static java.util.List<String[]> parseQuery(String q) throws IOException {
        java.util.List<String[]> terms = new ArrayList<>();
        if (q == null || q.trim().isEmpty()) return terms;
        // Only name or mimeType with = or !=, 'id' in parents and trashed = false, joined by and,
        // are understood; or, not, contains and other terms give 400 here though the API accepts
        // them. trashed = false is dropped, as nothing is trashed here.
        for (String term : q.split("(?i)\\s+and\\s+")) {
            term = term.trim();
            Matcher m = FIELD_TERM.matcher(term);
            if (m.matches()) {
                terms.add(new String[]{m.group(1), m.group(2), m.group(3)});
                continue;
            }
            m = PARENT_TERM.matcher(term);
            if (m.matches()) {
                terms.add(new String[]{"parents", "in", m.group(1)});
                continue;
            }
            if (TRASHED_TERM.matcher(term).matches()) continue;
            throw new GoogleJsonResponseException(HttpURLConnection.HTTP_BAD_REQUEST, "Invalid Value: " + term);
        }
        return terms;
    }

    private static boolean matches(File file, java.util.List<String[]> terms) {
        for (String[] t : terms) {
            boolean ok;
            if ("parents".equals(t[0])) {
                ok = file.getParents() != null && file.getParents().contains(t[2]);
            } else {
                String value = "name".equals(t[0]) ? file.getName() : file.getMimeType();
                ok = t[2].equals(value) == "=".equals(t[1]);
            }
            if (!ok) return false;
        }
        return true;
    }
}
