package cn.pelmelix.model;

/**
 * One item of the chat's bottom panels: an emoji or an operation (photo, camera, rating...),
 * with its drawable id, its name (the emoji's symbol or the operation's label) and its unicode.
 */
public class TMOperation {
    private int id;
    private String name;
    private String unicode;

    public TMOperation() {
    }

    public TMOperation(int id, String name, String unicode) {
        this.id = id;
        this.name = name;
        this.unicode = unicode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }
}
