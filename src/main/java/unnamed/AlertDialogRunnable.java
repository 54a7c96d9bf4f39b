/*
 * When run, it passes the controller's oOOoooo field and the two views captured at construction to
 * the static AlertController.oOooooo. The field is read at run time, not when the runnable is
 * built.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertDialogRunnable implements Runnable {
    public final AlertController controller;

    public final View view;

    public final View view2;

    public AlertDialogRunnable(AlertController alertController, View view, View view2) {
        controller = alertController;
        this.view = view;
        this.view2 = view2;
    }

    @Override
    public final void run() {
        AlertController.oOooooo(controller.oOOoooo, view, view2);
    }
}
