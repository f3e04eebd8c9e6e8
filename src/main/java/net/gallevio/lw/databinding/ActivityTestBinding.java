/*
 * Collects the views of the activity_test layout into typed final fields: three image buttons, a
 * check box, a status text, a camera preview, a recycler, two guidelines and the root itself.
 * inflate builds the layout and forwards its root to bind. bind resolves each child id in order
 * and throws with the name of the first one it cannot find. The container field is not looked up;
 * it is the root cast to ConstraintLayout, so container and getRoot return the same object.
 */
package net.gallevio.lw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.gallevio.lw.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox audioSelection;

  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final TextView captureStatus;

  /**
   * Same instance as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Guidelines are required like any other child, so bind fails if either one is absent from the
   * layout.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecyclerView qualitySelection;

  @NonNull
  public final ImageButton stopButton;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private; the only caller is bind, after every lookup has produced a non-null view.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox audioSelection,
      @NonNull ImageButton cameraButton, @NonNull ImageButton captureButton,
      @NonNull TextView captureStatus, @NonNull ConstraintLayout container,
      @NonNull Guideline horizontalGuideline, @NonNull PreviewView previewView,
      @NonNull RecyclerView qualitySelection, @NonNull ImageButton stopButton,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.audioSelection = audioSelection;
    this.cameraButton = cameraButton;
    this.captureButton = captureButton;
    this.captureStatus = captureStatus;
    this.container = container;
    this.horizontalGuideline = horizontalGuideline;
    this.previewView = previewView;
    this.qualitySelection = qualitySelection;
    this.stopButton = stopButton;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while still returning the inflated view itself.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The block either returns the finished binding or breaks out with id naming the failed
    // lookup.
    missingId: {
      id = R.id.audio_selection;
      CheckBox audioSelection = ViewBindings.findChildViewById(rootView, id);
      if (audioSelection == null) {
        break missingId;
      }

      id = R.id.camera_button;
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.capture_status;
      TextView captureStatus = ViewBindings.findChildViewById(rootView, id);
      if (captureStatus == null) {
        break missingId;
      }

      // Taken from the root instead of being searched for, so id is left unchanged and this step
      // can never cause the break.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      // The id name is mixed case, unlike the others, so a rename in the layout must keep
      // R.id.previewView in step.
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.quality_selection;
      RecyclerView qualitySelection = ViewBindings.findChildViewById(rootView, id);
      if (qualitySelection == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast a second time here for rootView, so container and rootView end up as the
      // same reference.
      return new ActivityTestBinding((ConstraintLayout) rootView, audioSelection, cameraButton,
          captureButton, captureStatus, container, horizontalGuideline, previewView,
          qualitySelection, stopButton, verticalGuideline);
    }
    // Turns the failing numeric id into its resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries only the first absent id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
