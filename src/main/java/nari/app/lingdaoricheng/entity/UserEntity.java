/*
 * Serializable holder for a user's id, name, post and score, all kept as strings. The
 * three-argument constructor fills every field except score, which stays null until setScore is
 * called, and the empty constructor leaves all four null.
 */
package nari.app.lingdaoricheng.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {

    private String userId;
    private String userName;
    private String userPost;
    private String score;

    public UserEntity(){}

    public UserEntity(String userId, String userName, String userPost) {
        this.userId = userId;
        this.userName = userName;
        this.userPost = userPost;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPost() {
        return userPost;
    }

    public String getScore() { return score; }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPost(String userPost) {
        this.userPost = userPost;
    }

    public void setScore(String score) { this.score = score; }
}
