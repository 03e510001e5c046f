package com.melvonor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.login.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Clase de binding para la tarjeta de carga (`R.layout.loading_login`) de la feature de login.
 */
public final class LoadingLoginBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final CircularProgressIndicator loading;

    private LoadingLoginBinding(
            @NonNull MaterialCardView rootView,
            @NonNull CircularProgressIndicator loading
    ) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Infla el layout `loading_login.xml` y devuelve su instancia de binding.
     *
     * @param inflater LayoutInflater que utiliza el contexto del que proviene.
     * @return Nueva instancia de {@link LoadingLoginBinding}.
     */
    @NonNull
    public static LoadingLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the card's layout params come from no container until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    /**
     * Infla el layout `loading_login.xml` y, opcionalmente, lo adjunta a un contenedor.
     *
     * @param inflater LayoutInflater que utiliza el contexto del que proviene.
     * @param parent   Vista padre a la que se adjuntará el layout inflado con este binding.
     * @param attachToRoot `true` si el layout inflado debe agregarse al `parent`, `false` en caso contrario.
     * @return Nueva instancia de {@link LoadingLoginBinding}.
     */
    @NonNull
    public static LoadingLoginBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // The view is always inflated unattached and then added by hand when asked, so the result
        // of inflate is the layout's own root rather than the parent.
        final var root = inflater.inflate(R.layout.loading_login, parent, false);
        if (attachToRoot) {
            // With attachToRoot true and a null parent this throws NullPointerException; callers
            // must pass a parent whenever they ask to attach.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind de una vista ya inflada del layout `loading_login.xml`.
     *
     * @param rootView Vista raíz inflada con el layout de esta clase.
     * @return Instancia de {@link LoadingLoginBinding} enlazada a la vista.
     * @throws NullPointerException si no se encuentra la vista con id `loading`.
     */
    @NonNull
    public static LoadingLoginBinding bind(@NonNull View rootView) {
        final var id = R.id.loading;
        // Only the children of rootView are searched, so a "loading" view elsewhere in the
        // hierarchy is not found.
        final var loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))
            );
        }

        // The root must be the layout's MaterialCardView and the child a
        // CircularProgressIndicator, or these casts throw ClassCastException.
        return new LoadingLoginBinding(((MaterialCardView) rootView), ((CircularProgressIndicator) loading));
    }

}
