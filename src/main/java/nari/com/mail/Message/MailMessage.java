/*
 * Groups the mail module's screen and list events as nested static classes. Most are empty, so
 * only their type tells one from another. DeleteEvent carries a list position and
 * MailUpdataMessageEvent carries a list of mails, each set in the constructor.
 */
package nari.com.mail.Message;

import java.util.ArrayList;

import nari.com.mail.bean.Mail;

public class MailMessage {

    /**
     * 拍照
     */
    public static class TakePhotoEvent {

    }

    public static class ChosePhotoEvent {
    }

    /**
     * 添加附件文件
     */
    public static class FileEvent {

    }

    /**
     * 写信-容器页-删除
     */
    public static class WriteDeleteEvent {

    }

    /**
     * 写信-容器页-保存
     */
    public static class WriteSaveEvent {

    }

    /**
     * 写信-容器页-取消
     */
    public static class WriteCancleEvent {

    }

    /***
     * 更新邮件详情界面的内容
     */
    public static class DetailsUpdataEvent {

    }

    /**
     * The position is set only by the constructor and has no setter, so each event keeps the index
     * it was built with.
     */
    public static class DeleteEvent {

        private int postion;

        public DeleteEvent(int postion) {
            this.postion = postion;
        }

        public int getPostion() {
            return postion;
        }
    }


    public static class InboxUpdateEvent {

    }

    public static class MailUpdataMessageEvent {

        private ArrayList<Mail> mails;

        public MailUpdataMessageEvent(ArrayList<Mail> mails) {
            this.mails = mails;
        }

        public ArrayList<Mail> getMails() {
            return mails;
        }
    }

}
