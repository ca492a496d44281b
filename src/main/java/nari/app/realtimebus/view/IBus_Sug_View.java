package nari.app.realtimebus.view;

/**
 * Receives the suggestion upload's response as unparsed text.
 */
public interface IBus_Sug_View extends IBus_Base_View {
    void onSugResponse(String response);
}
