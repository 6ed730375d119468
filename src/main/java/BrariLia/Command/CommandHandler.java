/*
 * Routes "/command SUB ..." to one shared Commands instance. Each call scans the public methods of
 * Commands for a @Cmd whose value equals args[0], ignoring case. It then checks the argument
 * count, the player-only flag and the permission, in that order, and answers only the first
 * refusal. A call with no arguments or an unknown subcommand falls through to the usage line.
 */
package BrariLia.Command;

import BrariLia.CustomPrefix;
import BrariLia.Util.Log;

import java.lang.reflect.Method;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of a plugin.yml command. Hands "/command SUB ..." to the Commands method whose @Cmd value
 * is SUB, once its checks pass.
 */
public class CommandHandler implements CommandExecutor {

	private Commands commands = new Commands();

	/**
	 * @param name The command's name in plugin.yml
	 */
	public CommandHandler(String name) {
		CustomPrefix.getInstance().getCommand(name).setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		for(Method method : Commands.class.getMethods()) {
			Cmd cmd = method.getAnnotation(Cmd.class);
			if(cmd == null || args.length == 0 || !cmd.value().equalsIgnoreCase(args[0])) {
				continue;
			}
			// args[0] counts toward minArgs, so a subcommand that takes one name needs minArgs 2.
			if(args.length < cmd.minArgs()) {
				Log.send(sender, "&cNot enough arguments");
			} else if(cmd.onlyPlayer() && !(sender instanceof Player)) {
				Log.send(sender, "&cOnly players can use this command");
			} else if(!cmd.permission().isEmpty() && !sender.hasPermission(cmd.permission())) {
				Log.send(sender, "&cYou do not have permission");
			} else {
				try {
					method.invoke(commands, new DefaultCommand(sender, args));
				} catch(ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
			// Returns true even after a refusal, so Bukkit never adds plugin.yml's usage text on
			// top.
			return true;
		}
		Log.send(sender, "&cUsage: /" + label + " <menu|remove NAME|reload>");
		return true;
	}

}
