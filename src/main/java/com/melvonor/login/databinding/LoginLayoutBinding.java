package com.melvonor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.login.R;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Clase de binding para el layout de la feature de login (`R.layout.login_layout`).
 * Expone las referencias a los elementos clave de la interfaz, como el botón de ingreso,
 * el logo y el indicador de carga.
 */
public final class LoginLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout linearLogin;

    @NonNull
    public final CircularProgressIndicator loader;

    @NonNull
    public final ShapeableImageView logo;

    @NonNull
    public final AppCompatTextView presentationTextLogin;

    @NonNull
    public final SignInButton signInButton;

    private LoginLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout linearLogin,
            @NonNull CircularProgressIndicator loader,
            @NonNull ShapeableImageView logo,
            @NonNull AppCompatTextView presentationTextLogin,
            @NonNull SignInButton signInButton
    ) {
        this.rootView = rootView;
        this.linearLogin = linearLogin;
        this.loader = loader;
        this.logo = logo;
        this.presentationTextLogin = presentationTextLogin;
        this.signInButton = signInButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Infla el layout `login_layout.xml` y devuelve su instancia de binding.
     *
     * @param inflater LayoutInflater que utiliza el contexto del que proviene.
     * @return Nueva instancia de {@link LoginLayoutBinding}.
     */
    @NonNull
    public static LoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Infla el layout `login_layout.xml` y, opcionalmente, lo adjunta a un contenedor.
     *
     * @param inflater LayoutInflater que utiliza el contexto del que proviene.
     * @param parent   Vista padre a la que se adjuntará el layout inflado con este binding.
     * @param attachToRoot `true` si el layout inflado debe agregarse al `parent`, `false` en caso contrario.
     * @return Nueva instancia de {@link LoginLayoutBinding}.
     */
    @NonNull
    public static LoginLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // The layout is inflated unattached and then added by hand, so the method returns the
        // layout root rather than the parent.
        final var root = inflater.inflate(R.layout.login_layout, parent, false);
        if (attachToRoot) {
            // A null parent together with attachToRoot true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind de una vista ya inflada del layout `login_layout.xml`.
     *
     * @param rootView Vista raíz inflada con el layout de esta clase.
     * @return Instancia de {@link LoginLayoutBinding} enlazada a la vista.
     * @throws NullPointerException si alguna de las vistas requeridas no se encuentra.
     */
    @NonNull
    public static LoginLayoutBinding bind(@NonNull View rootView) {
        // Casting first makes a root of any other type fail with ClassCastException before any
        // child lookup runs.
        final var root = ((ConstraintLayout) rootView);

        // Views are checked in a fixed order and the first missing one throws, so the error names
        // only that one id even when several are missing.
        final var id = R.id.loader;
        // Casting a null result is allowed, so the null check below still reports a missing view
        // by name instead of failing in the cast.
        final var loader = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        final var logoId = R.id.logo;
        final var logo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, logoId);
        if (logo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(logoId))
            );
        }

        final var presentationId = R.id.presentationTextLogin;
        final var presentationTextLogin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, presentationId);
        if (presentationTextLogin == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(presentationId))
            );
        }

        final var signInId = R.id.sign_in_button;
        // The view with id sign_in_button must be a SignInButton; a view of any other type with
        // that id throws ClassCastException here.
        final var signInButton = (SignInButton) ViewBindings.findChildViewById(rootView, signInId);
        if (signInButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(signInId))
            );
        }

        // The root is passed twice because linearLogin is the same ConstraintLayout as the root
        // view, not a separate child.
        return new LoginLayoutBinding(
                root,
                root,
                loader,
                logo,
                presentationTextLogin,
                signInButton
        );
    }

}
