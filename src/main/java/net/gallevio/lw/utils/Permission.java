package net.gallevio.lw.utils;

public class Permission {
    /**
     * Name of the requested permission.
     */
    public final String name;

    /**
     * {@code true} if the permission is granted, {@code false} otherwise.
     */
    public final boolean granted;

    /**
     * Indicates whether Rationale permission.
     */
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Constructs a new Permission.
     *
     * @param name    name of the permission, cannot be null.
     * @param granted indicates if the permission has been granted.
     */
    Permission(String name, boolean granted) {
        this(name, granted, false);
    }

    /**
     * Constructs a new Permission.
     *
     * @param name   name of the permission, cannot be null.
     * @param granted    indicates if the permission has been granted.
     * @param shouldShowRequestPermissionRationale indicates if Rationale permission.
     */
    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;
        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Permission{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale +
                '}';
    }
}
