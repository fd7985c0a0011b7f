package unnamed;

import java.util.HashMap;

public class ModuleManager {

    private static volatile ModuleManager instance;
    private HashMap<String, BaseModule> modules = new HashMap<>();

    /**
     * Building the manager creates and registers the crash handler module immediately.
     */
    private ModuleManager() {
        //init default modules
        getModule(CrashHandlerModule.class);
    }

    public static ModuleManager getInstance() {
        // The null check is repeated inside the lock, so only one thread builds the manager and
        // installs the crash handler.
        if (instance == null) {
            synchronized (ModuleManager.class) {
                if (instance == null) {
                    instance = new ModuleManager();
                }
            }
        }

        return instance;
    }

    /**
     * Get module
     *
     * @param moduleClass 模块类
     * @return 实例对象
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseModule> T getModule(Class<T> moduleClass) {

        if (moduleClass == null) {
            return null;
        }

        BaseModule module = modules.get(moduleClass.getName());
        if (module == null) {
            try {
                module = moduleClass.newInstance();
                // init runs before the module is stored, so a module that throws in init is never
                // cached.
                module.init();
                modules.put(moduleClass.getName(), module);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return (T) module;
    }

}
