/*
 * Shows the steps for connecting to a shared server: a hotspot name and password from the fragment
 * arguments in step 1, and a server address with a QR code in step 2. Until setServerAddress
 * receives a non-empty address, step 2 and the QR frame stay invisible and a progress bar shows.
 * Views are bound by hand in onCreateView, and setServerAddress and setErrorVisible use that
 * binding, so they must run only after the view exists. The QR step also needs the context saved
 * in onAttach.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.WriterException;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class HotspotShareFragment extends BaseFragment {
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Set in onCreateView and null before it.
     */
    public HotspotFragmentBinding binding;
    public Context context;

    public String serverAddress;
    public String sharePassword;
    public String hotspotName;

    /**
     * param2 becomes the hotspot name and param3 the share password.
     */
    public static HotspotShareFragment newInstance(String param2, String param3) {
        HotspotShareFragment fragment = new HotspotShareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both stay null, which onViewCreated treats as the wifi case with the
        // password row hidden.
        if (getArguments() != null) {
            hotspotName = getArguments().getString(ARG_PARAM2);
            sharePassword = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up every view of the layout and throws if any is missing. Only the views the
        // binding needs are kept; the rest are checked for presence.
        View view = inflater.inflate(R.layout.fragment_conection, container, false);
        int id;
        missingView:
        {
            // Each id is stored before its lookup so that, after a break, id names the view that
            // was missing.
            id = R.id.cl_step_1;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.cl_step_2;
            ConstraintLayout clStep2 = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clStep2 == null) {
                break missingView;
            }
            id = R.id.fl_qr_frame;
            FrameLayout flQrFrame = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (flQrFrame == null) {
                break missingView;
            }
            id = R.id.iv_server_address;
            AppCompatImageView ivServerAddress = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (ivServerAddress == null) {
                break missingView;
            }
            id = R.id.iv_share_pw;
            if ((AppCompatImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.iv_wifi;
            if ((AppCompatImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.ll_step_1;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.ll_step_2;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.pb_wait_network;
            ProgressBar pbWaitNetwork = (ProgressBar) ViewFinder.findChildViewById(view, id);
            if (pbWaitNetwork == null) {
                break missingView;
            }
            id = R.id.rl_hotspot_name;
            RelativeLayout rlHotspotName = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (rlHotspotName == null) {
                break missingView;
            }
            id = R.id.rl_hotspot_share_pw;
            RelativeLayout rlHotspotSharePw = (RelativeLayout) ViewFinder.findChildViewById(view, id);
            if (rlHotspotSharePw == null) {
                break missingView;
            }
            id = R.id.tv_hotspot_name;
            AppCompatTextView tvHotspotName = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
            if (tvHotspotName == null) {
                break missingView;
            }
            id = R.id.tv_hotspot_password;
            AppCompatTextView tvHotspotPassword = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
            if (tvHotspotPassword == null) {
                break missingView;
            }
            id = R.id.tv_num_1;
            if ((AppCompatImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.tv_num_2;
            if ((AppCompatImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.tv_server_address;
            AppCompatTextView tvServerAddress = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
            if (tvServerAddress == null) {
                break missingView;
            }
            id = R.id.tv_step1_message;
            AppCompatTextView tvStep1Message = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
            if (tvStep1Message == null) {
                break missingView;
            }
            id = R.id.tv_step1_title;
            AppCompatTextView tvStep1Title = (AppCompatTextView) ViewFinder.findChildViewById(view, id);
            if (tvStep1Title == null) {
                break missingView;
            }
            id = R.id.tv_step2_message;
            if ((AppCompatTextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.tv_step2_title;
            if ((AppCompatTextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            // The inflated root itself must be a ConstraintLayout or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new HotspotFragmentBinding(root, clStep2, flQrFrame, ivServerAddress,
                    pbWaitNetwork, rlHotspotName, rlHotspotSharePw, tvHotspotName,
                    tvHotspotPassword, tvServerAddress, tvStep1Message, tvStep1Title);
            return root;
        }
        // Reached only through a break; getResourceName turns the last stored id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null or empty hotspot name switches the step 1 texts to the wifi variants and hides
        // the name row. The password row hides on its own when the password is empty.
        final boolean isHotspotEmpty = TextUtils.isEmpty(hotspotName);
        binding.rlHotspotName.setVisibility(isHotspotEmpty ? View.GONE : View.VISIBLE);
        binding.rlHotspotSharePw.setVisibility(TextUtils.isEmpty(sharePassword) ? View.GONE : View.VISIBLE);

        binding.tvStep1Title.setText(isHotspotEmpty ? R.string.step1_title_wifi : R.string.step1_title_hotspot);
        binding.tvStep1Message.setText(isHotspotEmpty ? R.string.step1_message_wifi : R.string.step1_message_hotspot);
        // Null values are shown as empty text.
        binding.tvHotspotName.setText(hotspotName == null ? "" : hotspotName);
        binding.tvHotspotPassword.setText(sharePassword == null ? "" : sharePassword);
        // The screen starts in the waiting state until an address arrives.
        setErrorVisible(true);
    }

    /**
     * A null or empty address returns to the waiting state; otherwise the address text is shown
     * and a QR code is drawn into the image view.
     */
    public void setServerAddress(String address) {
        this.serverAddress = address;
        if (TextUtils.isEmpty(serverAddress)) {
            setErrorVisible(true);
        } else {
            setErrorVisible(false);
            binding.tvServerAddress.setText(serverAddress);
            binding.ivServerAddress.setVisibility(View.VISIBLE);
            try {
                // The QR bitmap is requested at half the screen width, for example 540 for a
                // 1080-pixel-wide screen.
                int size = DisplayUtils.getScreenWidth(context) / 2;
                Bitmap qrBitmap = FileUtils.generateQrCode(size, serverAddress);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).asDrawable().load(qrBitmap)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL));
                // Glide loads the bitmap with its corners rounded by the dp18 dimension, truncated
                // to whole pixels.
                final int radius = (int) context.getResources().getDimension(R.dimen.dp18);
                requestBuilder.apply(new RequestOptions().transform(new RoundedCorners(radius)))
                        .into(binding.ivServerAddress);
            } catch (WriterException e) {
                e.printStackTrace();
                binding.ivServerAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true hides step 2 and the QR frame with INVISIBLE, keeping their layout space, and shows the
     * progress bar. false reverses this and removes the bar with GONE.
     */
    public void setErrorVisible(boolean isError) {
        binding.clStep2.setVisibility(isError ? View.INVISIBLE : View.VISIBLE);
        binding.flQrFrame.setVisibility(isError ? View.INVISIBLE : View.VISIBLE);
        binding.pbWaitNetwork.setVisibility(isError ? View.VISIBLE : View.GONE);
    }

    /**
     * Saved for sizing and loading the QR image in setServerAddress.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
