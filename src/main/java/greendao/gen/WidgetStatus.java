package greendao.gen;

/**
 * Entity mapped to table "WIDGET_STATUS" (greenDAO 3; written as the generator would, for want of one here).
 */
public class WidgetStatus {

    private Long id;

    public WidgetStatus() {
    }

    public WidgetStatus(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
