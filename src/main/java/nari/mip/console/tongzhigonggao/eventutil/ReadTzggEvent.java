package nari.mip.console.tongzhigonggao.eventutil;

/**
 * EventBus event: a notice was read (refreshes the read list).
 */
public class ReadTzggEvent {

    private String msg;

    public ReadTzggEvent(String msg) {
        this.msg = msg;
    }
}
