// Stand-in for the folder-picker library's list entry (package picker.files), which is not served:
// a name and whether it is a folder.
package picker.files;

public class FileItem {

    private final String name;
    private final boolean directory;

    public FileItem(String name, boolean directory) {
        this.name = name;
        this.directory = directory;
    }

    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return directory;
    }
}
