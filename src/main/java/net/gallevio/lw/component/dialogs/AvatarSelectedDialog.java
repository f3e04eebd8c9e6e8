/*
 * A bottom sheet in which each choice hands its request constant to the host's createStartIntent
 * and then closes the sheet. onStart widens the window to the screen and pins it to the bottom.
 * The avatar frame row is shown only when the host is a ProfileActivity.
 */
package net.gallevio.lw.component.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import net.gallevio.lw.base.BaseActivity;
import net.gallevio.lw.component.set.ProfileActivity;
import net.gallevio.lw.data.Constants;
import net.gallevio.lw.databinding.FragmentSelectAvatarDialogBinding;

/**
 * Bottom sheet for a new avatar: take a photo, pick one from the gallery, or (on the profile
 * screen, which handles it) choose an avatar frame. The host starts the step through
 * createStartIntent.
 */
public class AvatarSelectedDialog extends DialogFragment {

    private FragmentSelectAvatarDialogBinding binding;

    @Override
    public void onStart() {
        // The window is changed before super.onStart shows it: it takes the full display width,
        // and the transparent background lets only the layout's own shape show.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSelectAvatarDialogBinding.inflate(inflater, container, false);
        // The frame row is hidden unless the host is a ProfileActivity.
        binding.avatarFrameContainer.setVisibility(getActivity() instanceof ProfileActivity ? View.VISIBLE : View.GONE);
        binding.takePhoto.setOnClickListener(v -> select(Constants.TAKE_PICTURE));
        binding.fromGallery.setOnClickListener(v -> select(Constants.PICK_IMAGE));
        binding.avatarFrame.setOnClickListener(v -> select(Constants.SET_AVATAR_FRAME));
        binding.cancelAvatar.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    private void select(int code) {
        ((BaseActivity) requireActivity()).createStartIntent(null, code);
        dismiss();
    }
}
