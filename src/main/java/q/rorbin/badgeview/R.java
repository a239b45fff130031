package q.rorbin.badgeview;

/**
 * 资源文件
 */
public final class R {
    public static final class string {
        public static final int app_name = 0x7f080021; //应用名称
    }

}
