package clubs.zerotwo.com.miclubapp.activities;

/**
 * Implemented by the screen that hosts the home: the home's photo asks it to change the member's
 * photo.
 */
public interface ClubUserChangePhotoListener {
    void onClickChangePhoto();
}
