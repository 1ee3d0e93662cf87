/*
 * Exposes the app's cloud-to-device message permission name as a string constant.
 */
package quanenia.dubaisportsapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="quanenia.dubaisportsapp.permission.C2D_MESSAGE";
  }
}
