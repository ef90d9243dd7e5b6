/*
 * Stand-in (stubs/) of the server's plug-in manager: loads a plug-in from its jar as a server does
 * (plugin.yml, main class, commands, data folder plugins/<name>), enables and disables it, and
 * hands each event to every registered @EventHandler method whose parameter takes it, by priority.
 * An exception in a handler is logged and the server goes on.
 */
package org.bukkit.craftbukkit.v1_19_R1;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftPluginManager implements PluginManager {
    private final CraftServer server;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static final class Handler {
        private final Plugin plugin;
        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;

        private Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = method.getAnnotation(EventHandler.class);
        }
    }

    public CraftPluginManager(CraftServer server) {
        this.server = server;
    }

    /** Loads the plug-in in a jar or classes folder (stand-in member). */
    public JavaPlugin loadPlugin(File code) throws Exception {
        PluginClassLoader loader = new PluginClassLoader(code.toURI().toURL(), CraftPluginManager.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException(code + " holds no plugin.yml");
            }
            description = new PluginDescriptionFile(in);
        }
        server.getLogger().info("[" + description.getName() + "] Loading " + description.getName() + " v" + description.getVersion());
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(server.getPluginsFolder(), description.getName()), loader);
        // Commands are registered here as soon as the plug-in loads, so a plug-in whose onEnable
        // fails keeps them; CraftBukkit registers a plug-in's commands only when it enables the
        // plug-in.
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue().get("usage");
            server.registerCommand(new PluginCommand(command.getKey(), usage == null ? null : usage.toString(), plugin));
        }
        plugins.add(plugin);
        return plugin;
    }

    /** Enables a loaded plug-in; an exception in onEnable is logged and disables it (stand-in member). */
    public void enablePlugin(JavaPlugin plugin) {
        server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        plugin.setEnabled(true);
        try {
            plugin.onEnable();
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName() + " (Is it up to date?)", t);
            disablePlugin(plugin);
        }
    }

    /** Disables every enabled plug-in, as at shutdown (stand-in member). */
    public void disablePlugins() {
        for (JavaPlugin plugin : new ArrayList<>(plugins)) {
            disablePlugin(plugin);
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        server.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            plugin.onDisable();
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
        }
        ((JavaPlugin) plugin).setEnabled(false);
        server.getScheduler().cancelTasks(plugin);
        // Only the scheduled tasks and event handlers are dropped here; CraftBukkit also
        // unregisters the plug-in's services and plugin channels on disable.
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            // This stub throws IllegalStateException, where CraftBukkit throws
            // IllegalPluginAccessException with this message.
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            // A method with an unfitting signature is skipped silently here, where CraftBukkit
            // logs it as an invalid EventHandler signature. This stub also keeps bridge and
            // synthetic methods, which CraftBukkit filters out.
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)
                    || (handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + handler.plugin.getName() + " v" + handler.plugin.getDescription().getVersion(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
