package nari.com.baselibrary.presenter;

import android.content.Context;
import android.widget.ImageView;

import nari.com.baselibrary.R;
import nari.com.baselibrary.model.IInitData;
import nari.com.baselibrary.modelImpl.InitDataImpl;
import nari.com.baselibrary.view.IInitDataView;

/**
 * Shows people's avatars and counts module use. The image view is tagged with what it is
 * loading, so an answer that arrives after the view was reused for someone else is dropped.
 */
public class ContactImage_Presenter {
    private final IInitData initData = new InitDataImpl();
    private final IInitDataView initDataView;

    public ContactImage_Presenter() {
        this(null);
    }

    public ContactImage_Presenter(IInitDataView initDataView) {
        this.initDataView = initDataView;
    }

    /** The avatar of the person named by userJson ({"userId": ...}); initials of userName if none. */
    public void initContactImagUrl(Context context, String userJson, String userName, ImageView imageView, float textSize) {
        imageView.setTag(R.id.poi_loading, userJson + userName);
        initData.initData(context, userJson, userName, imageView, textSize);
    }

    /** The avatar at url (a server path); initials of userName if there is none. */
    public void ShowContactPhoto(Context context, String url, String userName, ImageView imageView, float textSize) {
        imageView.setTag(R.id.poi_loading, url + userName);
        initData.showContactPhoto(context, url, userName, imageView, textSize, url + userName);
    }

    public void appModelStatistics(String moduleId, String userId) {
        initData.appModelStatistics(moduleId, userId);
    }
}
