package nari.mip.console.tongzhigonggao.eventutil;

/**
 * EventBus event: a notice was published (refreshes the published list).
 */
public class NewTzggEvent {

    private String msg;

    public NewTzggEvent(String msg) {
        this.msg = msg;
    }
}
