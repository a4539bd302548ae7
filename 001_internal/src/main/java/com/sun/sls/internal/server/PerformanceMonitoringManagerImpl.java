package com.sun.sls.internal.server;

import com.sun.sls.internal.common.AccessControlException;
import com.sun.sls.internal.common.AlertNotificationPolicy;
import com.sun.sls.internal.common.AuthenticationException;
import com.sun.sls.internal.common.CascadeThroughput;
import com.sun.sls.internal.common.CpuUtilization;
import com.sun.sls.internal.common.DataIntegrityException;
import com.sun.sls.internal.common.DiskConsumption;
import com.sun.sls.internal.common.DiskThroughput;
import com.sun.sls.internal.common.Instance;
import com.sun.sls.internal.common.InstanceManager;
import com.sun.sls.internal.common.NetworkThroughput;
import com.sun.sls.internal.common.PerformanceAlert;
import com.sun.sls.internal.common.PerformanceInformation;
import com.sun.sls.internal.common.PerformanceMonitoringManager;
import com.sun.sls.internal.common.PerformanceMonitoringPolicy;
import com.sun.sls.internal.common.SecurityEnvelope;
import com.sun.sls.internal.common.ServerProcess;
import com.sun.sls.internal.common.SlsProperties;
import com.sun.sls.internal.common.SlsResult;
import com.sun.sls.internal.common.SlsSessionID;
import com.sun.sls.internal.common.SocketData;
import com.sun.sls.internal.common.SwapSpace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
  The performance monitoring manager implementation.

  @version 1.51

 */
public class PerformanceMonitoringManagerImpl extends SlsManagerImpl
  implements PerformanceMonitoringManager {
	public static String sccs_id = "@(#)PerformanceMonitoringManagerImpl.java\t1.51 07/13/01 SMI";

	private static String GET_CPU_CONSUMERS = "get_cpu_consumers";
	private static String GET_PERFORMANCE_INFORMATION = "get_perf_info";
	private static String GET_SOCKET_DATA = "get_socket_data";
	private static String GET_SWAP_CONSUMERS = "get_swap_consumers";
	static final boolean DEFAULT_ALERT_GENERATION_ACTIVE = true;
	static final int WAIT_TIMEOUT = 60000;

	private static final int CASCADE_SAMPLE_COUNT = 60;

	private static final int CPU_SAMPLE_COUNT = 120;

	private static final int NETSTAT_SAMPLE_COUNT = 60;

	/* Default values */
	private static final int DEFAULT_CASCADE_ALERT_THRESHOLD = 2000;

	private static final int DEFAULT_CASCADE_SAMPLING_RATE = 30;

	private static final int DEFAULT_CPU_ALERT_DURATION = 30;

	private static final int DEFAULT_CPU_ALERT_THRESHOLD = 90;

	private static final int DEFAULT_CPU_SAMPLING_RATE = 10;

	private static final int DEFAULT_DISK_CONS_ALERT_THRESHOLD = 95;

	private static final int DEFAULT_DISK_CONS_SAMPLING_RATE = 300;

	private static final int DEFAULT_DISK_THRU_ALERT_THRESHOLD = 1000;

	private static final int DEFAULT_DISK_THRU_SAMPLING_RATE = 60;

	private static final int DEFAULT_NETWORK_ALERT_THRESHOLD = 2;

	private static final int DEFAULT_NETWORK_SAMPLING_RATE = 30;

	private static final boolean DEFAULT_PERFORMANCE_MONITORING_ACTIVE = true;

	private static final int DEFAULT_SWAP_ALERT_THRESHOLD = 90;

	private static final int DEFAULT_SWAP_SAMPLING_RATE = 60;

	private static final int DEFAULT_CONSUMER_PROCESS_COUNT = 10;

	private static final int CPU_ALERT_REGENERATION_INTERVAL = 60000;

	private static final int DISK_CONSUMPTION_ALERT_REGENERATION_INTERVAL = 
														600000;

	private static final int DISK_THROUGHPUT_ALERT_REGENERATION_INTERVAL = 
														600000;

	private static int instance_count = 0;

	private boolean alert_generation_active = DEFAULT_ALERT_GENERATION_ACTIVE;

	private int cascade_alert_threshold = DEFAULT_CASCADE_ALERT_THRESHOLD;

	private int cascade_sampling_rate = DEFAULT_CASCADE_SAMPLING_RATE;

	private CascadeThread cascade_thread;

	private CascadeThroughput cascade_throughput[] = null;

	private String cascade_throughput_details[] = null;

	private int cpu_alert_duration = DEFAULT_CPU_ALERT_DURATION;

	private int cpu_alert_threshold = DEFAULT_CPU_ALERT_THRESHOLD;

	private int cpu_sampling_rate = DEFAULT_CPU_SAMPLING_RATE;

	private CPUThread cpu_thread;

	private CpuUtilization cpu_utilization = null;

	private int cumulative_cpu_alert_threshold;

	private PerformanceMonitoringPolicy default_performance_monitoring_policy;

	private DiskConsThread disk_cons_thread;

	private int disk_cons_alert_threshold = 
										DEFAULT_DISK_CONS_ALERT_THRESHOLD;

	private int disk_cons_sampling_rate = DEFAULT_DISK_CONS_SAMPLING_RATE;

	private DiskConsumption disk_consumption_array[] = null;

	private int disk_thru_alert_threshold = 
										DEFAULT_DISK_THRU_ALERT_THRESHOLD;

	private int disk_thru_sampling_rate = DEFAULT_DISK_THRU_SAMPLING_RATE;

	private DiskThroughput disk_throughput_array[] = null;

	private DiskThruThread disk_thru_thread;

	private PerformanceAlert last_cascade_alert[] = null;

	private PerformanceAlert last_cpu_alert = null;

	private PerformanceAlert last_disk_consumption_alerts[] = null;

	private PerformanceAlert last_disk_throughput_alerts[] = null;

	private PerformanceAlert last_network_alert = null;

	private PerformanceAlert last_swap_alert = null;

	private NetstatThread network_thread;

	private int network_alert_threshold = DEFAULT_NETWORK_ALERT_THRESHOLD;

	private int network_sampling_rate = DEFAULT_NETWORK_SAMPLING_RATE;

	private NetworkThroughput network_throughput = null;

	private int number_of_cpus = 0;

	private int number_of_disk_partitions = 0;

	private boolean performance_monitoring_active = 
								DEFAULT_PERFORMANCE_MONITORING_ACTIVE;

	private PerformanceMonitoringPolicy performance_monitoring_policy;

	private int process_count = DEFAULT_CONSUMER_PROCESS_COUNT;

	private boolean sampling_active = false;

	private int swap_alert_threshold = DEFAULT_SWAP_ALERT_THRESHOLD;

	private int swap_sampling_rate = DEFAULT_SWAP_SAMPLING_RATE;

	private SwapSpace swap_space = null;

	private SwapThread swap_thread;

	private AlertNotificationPolicy  alertNotification ;


	/**
	 The constructor.
	 
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 */
	public PerformanceMonitoringManagerImpl() throws RemoteException {
		super();
		++instance_count;
		processProperties();
		generatePolicies();
	}

	/**
	 Returns the cascade throughput for all instances.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a CascadeThroughput array, or null if
	 no sample has been taken yet.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getCascadeThroughput(SecurityEnvelope envelope) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		// An instance number of -1 checks the envelope with no arguments.
		return getCascadeThroughput(envelope, -1);
	}

	/**
	 Returns the cascade throughput for all instances.
	 
	 @param envelope The security envelope.
	 @param instance_number The instance number checked with the security
	 envelope. A value of -1 means no argument is checked.
	 @return The result, consisting of a CascadeThroughput array, or null if
	 no sample has been taken yet.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getCascadeThroughput(SecurityEnvelope envelope, 
										int instance_number)
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		Object result_object = null;
		String command = null;
		String console_output = "";
		int count = 0;
		String ps_command = "";
		SlsResult result = null;
		int status = 0;
		logProtocol(this, "getCascadeThroughput");
		validateManager(false);
		if (envelope != null) {
			if (instance_number == -1) {
				checkSecurityEnvelope(envelope, session_manager, 
										null);
			} else {
				Object[] arguments = new Object[1];
				arguments[0] = new Integer(instance_number);
				checkSecurityEnvelope(envelope, session_manager, 
										arguments);
			}
		}
		// A null result means no sample has been taken yet.
		synchronized (this) {
			if (cascade_throughput != null) {
				result = new SlsResult(status, console_output, 
										cascade_throughput, command, count, 
										ps_command);
			}
		}
		return result;
	}

	/**
	 Returns the cascade throughput details.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of an array of java.lang.String objects,
	 one per instance.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public synchronized SlsResult getCascadeThroughputDetails(
										SecurityEnvelope envelope)
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		return getCascadeThroughputDetails(envelope, -1);
	}

	/**
	 Returns the cascade throughput details.
	 
	 @param envelope The security envelope.
	 @param instance_number The instance number checked with the security
	 envelope. A value of -1 means no argument is checked.
	 @return The result, consisting of an array of java.lang.String objects,
	 one per instance.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public synchronized SlsResult getCascadeThroughputDetails(
										SecurityEnvelope envelope, 
										int instance_number)
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		String command = "";
		int count = 0;
		Object result_object = null;
		int status = 0;
		logProtocol(this, "getCascadeThroughputDetails");
		validateManager(false);
		if (envelope != null) {
			if (instance_number == -1) {
				checkSecurityEnvelope(envelope, session_manager, 
										null);
			} else {
				Object[] arguments = new Object[1];
				arguments[0] = new Integer(instance_number);
				checkSecurityEnvelope(envelope, session_manager, 
										arguments);
			}
		}
		return new SlsResult(status, command, 
										cascade_throughput_details,
										"", count, "");
	}

	/**
	 Returns the CPU consuming processes reported by the server command.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a ServerProcess array.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an 
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public synchronized SlsResult getCpuConsumers(SecurityEnvelope envelope)
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		String command = "";
		int count = 0;
		String console_output = "";
		Object result_object = null;
		int status = 0;
		Vector consumers_vector = new Vector();
		logProtocol(this, "getCpuConsumers");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		SlsCommand sls_command = new SlsCommand(GET_CPU_CONSUMERS, false);
		int cmd_status = sls_command.execute();
		if (cmd_status == 0) {
			console_output = sls_command.getExecutionOutput();
			BufferedReader buffered_reader = new BufferedReader(
										new StringReader(console_output));
			try {
				String next_line;
				while ((next_line = buffered_reader.readLine()) != null) {
					String id = null;
					String cpu = null;
					String nice = null;
					String time = null;
					String command_name = null;
					StringTokenizer tokenizer = 
										new StringTokenizer(next_line);
					int token_count = tokenizer.countTokens();
					// Lines with fewer than 5 tokens are skipped. Every token from the fifth
					// onward is joined with single spaces into the command name, so command
					// arguments are kept.
					if (token_count >= 5) {
						cpu = tokenizer.nextToken();
						id = tokenizer.nextToken();
						nice = tokenizer.nextToken();
						time = tokenizer.nextToken();
						command_name = tokenizer.nextToken();
						while (tokenizer.hasMoreTokens()) {
							command_name += " " + tokenizer.nextToken();
						}
						ServerProcess consumer = new ServerProcess(nice, time, 
										command_name, id, cpu, null, null);
						consumers_vector.addElement(consumer);
					}
				}
				buffered_reader.close();
			} catch (IOException e) {
			}
		}
		sls_command.dispose();
		ServerProcess process_array[] = new ServerProcess
															[consumers_vector.size()];
		consumers_vector.copyInto(process_array);
		return new SlsResult(cmd_status, command, process_array, 
										sls_command.getCommand(), count, 
										console_output);
	}

	/**
	 Returns the sampled CPU utilization for all CPUs.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a CpuUtilization object, or null if no
	 sample has been taken yet.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getCpuUtilization(SecurityEnvelope envelope) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		Object result_object = null;
		String command = null;
		String console_output = "";
		int count = 0;
		String ps_command = "";
		SlsResult result = null;
		int status = 0;
		logProtocol(this, "getCpuUtilization");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		synchronized (this) {
			if (cpu_utilization != null) {
				result = new SlsResult(status, console_output, 
										cpu_utilization, command, count, 
										ps_command);
			}
		}
		return result;
	}

	/**
	 Returns the current performance monitoring policy.
	 
	 @param envelope The security envelope.
	 @return The current policy.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public PerformanceMonitoringPolicy getPerformanceMonitoringPolicy
											(SecurityEnvelope envelope)
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		logProtocol(this, "getPerformanceMonitoringPolicy");
		validateManager();
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		performance_monitoring_policy.setAlertNotificationPolicy
			(getAlertManager().getLocalAlertNotificationPolicy()) ;

		return performance_monitoring_policy;
	}

	/**
	 Returns the most recent sample of percent consumed for each disk
	 partition.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a DiskConsumption array, or null if no
	 sample has been taken yet.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getDiskConsumption(SecurityEnvelope envelope) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		String command = "";
		String console_output = "";
		int count = 0;
		String ps_command = "";
		SlsResult result = null;
		int status = 0;
		logProtocol(this, "getDiskConsumption");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		synchronized (this) {
			if (disk_consumption_array != null) {
				result = new SlsResult(status, console_output, 
										disk_consumption_array, command, count, 
										ps_command);
			}
		}
		return result;
	}

	/**
	 Returns the most recent sample of average disk throughput for each disk
	 partition.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a DiskThroughput array, or null if no
	 sample has been taken yet.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getDiskThroughput(SecurityEnvelope envelope) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		String command = "";
		String console_output = "";
		int count = 0;
		String ps_command = "";
		SlsResult result = null;
		int status = 0;
		logProtocol(this, "getDiskThroughput");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		synchronized (this) {
			if (disk_throughput_array != null) {
				result = new SlsResult(status, console_output, 
										disk_throughput_array, command, count, 
										ps_command);
			}
		}
		return result;
	}

	/**
	 Returns the sampled network throughput.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a NetworkThroughput object, or null if
	 no sample has been taken yet.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an 
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getNetworkThroughput(SecurityEnvelope envelope) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		String network_output = "";
		String command = null;
		int count = 0;
		String ps_command = "";
		Object result_object = null;
		SlsResult result = null;
		int status = 0;
		logProtocol(this, "getNetworkThroughput");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		synchronized (this) {
			if (network_throughput != null) {
				result = new SlsResult(status, network_output, 
										network_throughput, command, 
										count, ps_command);
			}
		}
		return result;
	}

	/**
	 Returns the number of disk partitions on the server. If this value is not
	 yet known, the result object is zero. The caller can then use the
	 getDiskConsumption() method to obtain this value.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of an Integer object.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getNumberOfDiskPartitions(SecurityEnvelope envelope) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		String command = "";
		String console_output = "";
		int count = 0;
		String ps_command = "";
		Object result_object = null;
		int status = 0;
		logProtocol(this, "getNumberOfDiskPartitions");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		result_object = new Integer(number_of_disk_partitions);
		return new SlsResult(status, command, result_object, 
										console_output, count, ps_command);
	}

	/**
	 Gets performance information from the server.
	 
	 @param envelope The security envelope.
	 @return The result, including a PerformanceInformation object if the
	 command output could be parsed. The status is -1 if the output has too
	 few lines.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getPerformanceInformation(SecurityEnvelope envelope) 
			throws RemoteException, DataIntegrityException, 
			AuthenticationException, AccessControlException {
		String command = "";
		int count = 0;
		Object result_object = null;
		String console_output = "";
		int status = 0;
		logProtocol(this, "getPerformanceInformation");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		SlsCommand sls_command = new SlsCommand(GET_PERFORMANCE_INFORMATION, 
										false);
		int cmd_status = sls_command.execute();
		if (cmd_status == 0) {
			console_output = sls_command.getExecutionOutput();
			StringTokenizer tokenizer = 
										new StringTokenizer(console_output, 
										"\n");
			int token_count = tokenizer.countTokens();
			// Expected line order: file count, collector info, collector enabled flag, and age in
			// days. A number that fails to parse becomes 0. Output with fewer than 4 lines gives
			// status -1.
			if (token_count >= 4) {
				int file_count = 0;
				try {
					file_count = Integer.parseInt(
										tokenizer.nextToken());
				} catch (NumberFormatException nfe) {
				}
				String collector_info = tokenizer.nextToken();
				int collector_enabled = 0;
				try {
					collector_enabled = Integer.parseInt(
										tokenizer.nextToken());
				} catch (NumberFormatException nfe) {
				}
				int collection_age = 0;
				try {
					collection_age = Integer.parseInt(
										tokenizer.nextToken());
				} catch (NumberFormatException nfe) {
				}
				Calendar last_collection = Calendar.getInstance();
				// The collection age is in days and is subtracted from the current time. For
				// example, an age of 3 dates the last collection three days ago.
				last_collection.add(Calendar.DATE, -collection_age);
				result_object = new PerformanceInformation(
										file_count, collector_info, 
										collector_enabled, last_collection);
			} else {
				cmd_status = -1;
			}
		}
		sls_command.dispose();
		return new SlsResult(cmd_status, command, result_object, 
										sls_command.getCommand(), count, 
										console_output);
	}

	/**
	 Returns the default performance monitoring policy.
	 
	 @param envelope The security envelope.
	 @return The default policy.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public PerformanceMonitoringPolicy 
							getDefaultPerformanceMonitoringPolicy
							(SecurityEnvelope envelope)
							throws RemoteException, 
							DataIntegrityException, 
							AuthenticationException, 
							AccessControlException {
		logProtocol(this, "getDefaultPerformanceMonitoringPolicy");
		validateManager();
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		return default_performance_monitoring_policy;
	}

	/**
	 Returns a list of socket data.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a SocketData array.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getSocketData(SecurityEnvelope envelope) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		String command = "";
		int count = 0;
		String console_output = "";
		Object result_object = null;
		int status = 0;
		Vector socket_data_vector = new Vector();
		logProtocol(this, "getSocketData");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		SlsCommand sls_command = new SlsCommand(GET_SOCKET_DATA, false);
		int cmd_status = sls_command.execute();
		if (cmd_status == 0) {
			console_output = sls_command.getExecutionOutput();
			BufferedReader buffered_reader = new BufferedReader(
										new StringReader(console_output));
			try {
				String next_line;
				while ((next_line = buffered_reader.readLine()) != null) {
					StringTokenizer tokenizer = 
										new StringTokenizer(next_line);
					int token_count = tokenizer.countTokens();
					// Every line must contain at least one token, because nextToken here runs
					// before the token count is checked.
					String connection_type = tokenizer.nextToken();
					// UDP lines need at least 3 tokens, and a line with exactly 3 tokens has no
					// remote address. TCP lines must have exactly 8 tokens: type, local address,
					// remote address, four port numbers, and state.
					if ((connection_type.equals("UDP") && 
										token_count >= 3) 
										|| 
										(connection_type.equals("TCP") && 
										token_count == 8)) {
						String local_address = tokenizer.nextToken();
						String remote_address = "";
						int local_port = 0;
						int local_port_extension = 0;
						int remote_port = 0;
						int remote_port_extension = 0;
						if (connection_type.equals("UDP") && 
										token_count == 3) {
							remote_address = "";
						} else {
							remote_address = tokenizer.nextToken();
						}
						// The four port numbers are read in the order remote, remote extension,
						// local, local extension. A number that fails to parse is left at 0.
						if (connection_type.equals("TCP")) {
							try {
								remote_port = Integer.parseInt(
										tokenizer.nextToken());
							} catch (NumberFormatException nfe) {
							}
							try {
								remote_port_extension = Integer.parseInt(
										tokenizer.nextToken());
							} catch (NumberFormatException nfe) {
							}
							try {
								local_port = Integer.parseInt(
										tokenizer.nextToken());
							} catch (NumberFormatException nfe) {
							}
							try {
								local_port_extension = Integer.parseInt(
										tokenizer.nextToken());
							} catch (NumberFormatException nfe) {
							}
						}
						String state = tokenizer.nextToken();
						SocketData socket_data;
						if (connection_type.equals("UDP")) {
							socket_data = new SocketData
										(local_address, remote_address, state);
						} else {
							socket_data = new SocketData
										(local_address, remote_address, 
										remote_port, remote_port_extension, 
										local_port, local_port_extension, 
										state);
						}
						socket_data_vector.addElement(socket_data);
					}
				}
				buffered_reader.close();
			} catch (IOException e) {
			}
		}
		sls_command.dispose();
		SocketData socket_data_array[] = 
										new SocketData[socket_data_vector.size()];
		socket_data_vector.copyInto(socket_data_array);
		return new SlsResult(cmd_status, command, socket_data_array, 
										sls_command.getCommand(), count, 
										console_output);
	}

	/**
	 Returns the swap space consuming processes reported by the server
	 command.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a ServerProcess array.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public synchronized SlsResult getSwapConsumers(SecurityEnvelope envelope)
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		String command = "";
		int count = 0;
		String console_output = "";
		Object result_object = null;
		int status = 0;
		Vector consumers_vector = new Vector();
		logProtocol(this, "getSwapConsumers");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		SlsCommand sls_command = new SlsCommand(GET_SWAP_CONSUMERS, false);
		int cmd_status = sls_command.execute();
		if (cmd_status == 0) {
			console_output = sls_command.getExecutionOutput();
			BufferedReader buffered_reader = new BufferedReader(
										new StringReader(console_output));
			try {
				String next_line;
				while ((next_line = buffered_reader.readLine()) != null) {
					String swap = null;
					String resident_size = null;
					String nice = null;
					String time = null;
					String command_name = null;
					StringTokenizer tokenizer = 
										new StringTokenizer(next_line);
					int token_count = tokenizer.countTokens();
					if (token_count >= 5) {
						swap = tokenizer.nextToken();
						resident_size = tokenizer.nextToken();
						nice = tokenizer.nextToken();
						time = tokenizer.nextToken();
						command_name = tokenizer.nextToken();
						while (tokenizer.hasMoreTokens()) {
							command_name += " " + tokenizer.nextToken();
						}
						ServerProcess consumer = new ServerProcess(nice, 
										time, command_name, null, null, swap, 
										resident_size);
						consumers_vector.addElement(consumer);
					}
				}
				buffered_reader.close();
			} catch (IOException e) {
			}
		}
		sls_command.dispose();
		ServerProcess consumer_array[] = 
										new ServerProcess[consumers_vector.size()];
		consumers_vector.copyInto(consumer_array);
		return new SlsResult(cmd_status, command, consumer_array, 
										sls_command.getCommand(), count, 
										console_output);
	}

	/**
	 Returns the most recent sample of virtual memory usage.
	 
	 @param envelope The security envelope.
	 @return The result, consisting of a SwapSpace object, or null if no
	 sample has been taken yet.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public SlsResult getSwapSpace(SecurityEnvelope envelope) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		Object result_object = null;
		String command = null;
		String console_output = "";
		int count = 0;
		String ps_command = "";
		SlsResult result = null;
		int status = 0;
		logProtocol(this, "getSwapSpace");
		validateManager(false);
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		synchronized (this) {
			if (swap_space != null) {
				result = new SlsResult(status, console_output, 
										swap_space, command, count, 
										ps_command);
			}
		}
		return result;
	}

	/**
	 Returns true if sampling operations are active.
	 
	 @param envelope The security envelope.
	 @return True or false.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public boolean isSamplingActive(SecurityEnvelope envelope) throws 
			RemoteException, DataIntegrityException, 
			AuthenticationException, AccessControlException {
		logProtocol(this, "isSamplingActive");
		validateManager();
		if (envelope != null) {
			checkSecurityEnvelope(envelope, session_manager, null);
		}
		return sampling_active;
	}

	/**
	 Sets the performance monitoring policy.
	 
	 @param envelope The security envelope.
	 @param sls_session_id The session id.
	 @param policy The policy.
	 @return Always true.
	 @exception java.rmi.RemoteException If a remote or IO error occurs.
	 @exception com.sun.sls.internal.common.DataIntegrityException If a data
	 integrity error occurs.
	 @exception com.sun.sls.internal.common.AuthenticationException If an
	 authentication error occurs.
	 @exception com.sun.sls.internal.common.AccessControlException If an access
	 control error occurs.
	 */
	public boolean setPerformanceMonitoringPolicy(SecurityEnvelope envelope, 
										SlsSessionID sls_session_id, 
										PerformanceMonitoringPolicy policy) 
										throws RemoteException, 
										DataIntegrityException, 
										AuthenticationException, 
										AccessControlException {
		boolean notification_status = true;
		logProtocol(this, "setPerformanceMonitoringPolicy");
		validateManager();
		validateModifyAccess(sls_session_id);
		if (envelope != null) {
			Object[] arguments = new Object[2];
			arguments[0] = sls_session_id;
			arguments[1] = policy;
			checkSecurityEnvelope(envelope, session_manager, arguments);
		}
		// The old flags are captured before they are overwritten, so the transitions below can be
		// detected.
		boolean old_performance_monitoring_active = 
										performance_monitoring_active;
		boolean old_alert_generation_active = alert_generation_active;
		performance_monitoring_active = 
										policy.isPerformanceMonitoringActive();
		alert_generation_active = policy.isAlertGenerationActive();
		alertNotification = policy.getAlertNotificationPolicy() ;
		cpu_sampling_rate = setWithinLimits( 
										policy.getCpuSamplingRate(),
										5, 60);
		cpu_alert_threshold = setWithinLimits( 
										policy.getCpuAlertThreshold(), 25, 100);
		cpu_alert_duration = setWithinLimits( 
										policy.getCpuAlertDuration(), 
										5, 300);
		swap_sampling_rate = setWithinLimits( 
										policy.getSwapSamplingRate(),
										30, 600);
		swap_alert_threshold = setWithinLimits( 
										policy.getSwapAlertThreshold(), 25, 100);
		disk_cons_sampling_rate = setWithinLimits( 
										policy 
										.getDiskConsSamplingRate(), 30, 600);
		disk_cons_alert_threshold = setWithinLimits( 
										policy 
										.getDiskConsAlertThreshold(), 25, 100);
		disk_thru_sampling_rate = setWithinLimits( 
										policy 
										.getDiskThruSamplingRate(),
										5, 60);
		disk_thru_alert_threshold = setWithinLimits( 
										policy 
										.getDiskThruAlertThreshold(), 
										1000, 10000);
		network_sampling_rate = setWithinLimits( 
										policy 
										.getNetworkSamplingRate(),
										5, 60);
		network_alert_threshold = setWithinLimits( 
										policy 
										.getNetworkAlertThreshold(),
										0, 25);
		cascade_sampling_rate = setWithinLimits( 
										policy 
										.getCascadeSamplingRate(),
										5, 60);
		cascade_alert_threshold = setWithinLimits( 
										policy 
										.getCascadeAlertThreshold(), 100, 
										10000);
		performance_monitoring_policy = 
										new PerformanceMonitoringPolicy( 
										performance_monitoring_active, 
										alert_generation_active, 
										cpu_sampling_rate, 
										cpu_alert_threshold, 
										cpu_alert_duration, 
										swap_sampling_rate, 
										swap_alert_threshold, 
										disk_cons_sampling_rate, 
										disk_cons_alert_threshold, 
										disk_thru_sampling_rate, 
										disk_thru_alert_threshold, 
										network_sampling_rate, 
										network_alert_threshold, 
										cascade_sampling_rate, 
										cascade_alert_threshold,
									    alertNotification
										);
		// Must run after cpu_alert_threshold is clamped, so the summed threshold uses the new
		// value.
		adjustCpuAlertPolicy(cpu_alert_threshold);
		cpu_thread.setSampleInterval(cpu_sampling_rate);
		disk_cons_thread.setSampleInterval(disk_cons_sampling_rate);
		disk_thru_thread.setSampleInterval(disk_thru_sampling_rate);
		network_thread.setSampleInterval(network_sampling_rate);
		swap_thread.setSampleInterval(swap_sampling_rate);
		cascade_thread.setSampleInterval(cascade_sampling_rate);
		if ( alertNotification != null )
			getAlertManager().setLocalAlertNotificationPolicy(
														alertNotification );

		SlsProperties.setProperty("sls.performance.monitoring_active", 
										performance_monitoring_active);
		SlsProperties.setProperty("sls.performance.alerts_active", 
										alert_generation_active);
		SlsProperties.setProperty("sls.performance.cpu.sample_rate", 
										cpu_sampling_rate);
		SlsProperties.setProperty("sls.performance.cpu.alert_threshold", 
										cpu_alert_threshold);
		SlsProperties.setProperty("sls.performance.cpu.alert_duration", 
										cpu_alert_duration);
		SlsProperties.setProperty("sls.performance.disk_cons.sample_rate", 
										disk_cons_sampling_rate);
		SlsProperties.setProperty("sls.performance.disk_cons.alert_threshold", 
										disk_cons_alert_threshold);
		SlsProperties.setProperty("sls.performance.disk_thru.sample_rate", 
										disk_thru_sampling_rate);
		SlsProperties.setProperty("sls.performance.disk_thru.alert_threshold", 
										disk_thru_alert_threshold);
		SlsProperties.setProperty("sls.performance.network.sample_rate", 
										network_sampling_rate);
		SlsProperties.setProperty("sls.performance.network.alert_threshold", 
										network_alert_threshold);
		SlsProperties.setProperty("sls.performance.swap.sample_rate", 
										swap_sampling_rate);
		SlsProperties.setProperty("sls.performance.swap.alert_threshold", 
										swap_alert_threshold);
		SlsProperties.setProperty("sls.performance.cascade.sample_rate", 
										cascade_sampling_rate);
		SlsProperties.setProperty("sls.performance.cascade.alert_threshold", 
										cascade_alert_threshold);
		SlsProperties.writeProperties();
		// Wake up the sampling threads when monitoring is switched on.
		if ((old_performance_monitoring_active == false) && 
										performance_monitoring_active) {
			synchronized (this) {
				notifyAll();
			}
		}
		// Turning off either monitoring or alert generation reports alerts as disabled. Only when
		// neither was turned off does turning one on report them as enabled.
		if ((old_performance_monitoring_active && 
										(performance_monitoring_active == 
										false)) 
										|| 
										(old_alert_generation_active && 
										(alert_generation_active == false))) {
			notifyAlertsDisabled();
		} else if ((performance_monitoring_active && 
										(old_performance_monitoring_active == 
										false)) 
										|| 
										(alert_generation_active && 
										(old_alert_generation_active == false))) {
			notifyAlertsEnabled();
		}
		return notification_status;
	}

	synchronized DiskConsumption[] getDiskConsumptionArray() {
		return disk_consumption_array;
	}

	synchronized void handleCascadeThroughputSample(String cascade_details[], 
										int cascade_sample_average[], 
										int cascade_sample_hits[], 
										int cascade_sample_timeouts[]) {
		// All arrays are sized MAX_INSTANCES, and the caller must pass arrays at least that long.
		if (cascade_throughput == null) {
			cascade_throughput = 
										new CascadeThroughput[InstanceManager 
										.MAX_INSTANCES];
			for (int index = 0; index < InstanceManager.MAX_INSTANCES; 
										++index) {
				cascade_throughput[index] = 
										new CascadeThroughput(
										CASCADE_SAMPLE_COUNT);
			}
			cascade_throughput_details = 
										new String[InstanceManager.MAX_INSTANCES];
		}
		for (int index = 0; index < InstanceManager.MAX_INSTANCES; 
										++index) {
			cascade_throughput_details[index] = cascade_details[index];
			cascade_throughput[index].addThroughputSample
										(cascade_sample_average[index], 
										cascade_sample_hits[index], 
										cascade_sample_timeouts[index]);
			if (alert_generation_active) {
				cascadeAlertGeneration(cascade_sample_average[index], 
										cascade_sample_hits[index], 
										cascade_sample_timeouts[index], index);
			}
		}
	}

	/**
	 * Only the sample bookkeeping holds the lock. Alert generation runs after the lock is
	 * released.
	 */
	void handleCpuUtilizationSample(int cpu_sample[]) {
		synchronized (this) {
			if (cpu_utilization == null) {
				// The CPU count is fixed from the first sample; later samples are assumed to have
				// the same length.
				number_of_cpus = cpu_sample.length;
				cpu_utilization = 
										new CpuUtilization(number_of_cpus, 
										CPU_SAMPLE_COUNT);
				// The threshold is compared against the sum of all per-CPU percentages, so it is
				// scaled by the CPU count. For example, a threshold of 90 on 4 CPUs gives 360,
				// which is reached only when the CPUs average 90%.
				cumulative_cpu_alert_threshold = (cpu_alert_threshold * 
										number_of_cpus);
			}
			cpu_utilization.addUtilizationSample(cpu_sample);
		}
		if (alert_generation_active) {
			cpuAlertGeneration(cpu_sample);
		}
	}

	synchronized void handleDiskConsumptionSample(Vector disk_consumption_vector) {
		// The partition count is fixed by the first non-empty consumption sample. If that sample
		// holds 0 partitions, the count stays 0 and the next sample sets it.
		if (number_of_disk_partitions == 0) {
			number_of_disk_partitions = disk_consumption_vector.size();
		}
		disk_consumption_array = 
										new DiskConsumption[disk_consumption_vector 
										.size()];
		disk_consumption_vector.copyInto(disk_consumption_array);
		if (alert_generation_active) {
			diskConsumptionAlertGeneration();
		}
	}

	synchronized void handleDiskThroughputSample(int partition_index, 
										String mount_point, 
										String device_name, 
										double average_read_rate, 
										double average_write_rate, 
										double transactions_per_second, 
										double average_transfer_time, 
										double average_service_time) {
		// Throughput arrays cannot be allocated until a consumption sample has set the partition
		// count. Samples that arrive earlier are dropped.
		if ((disk_throughput_array == null) && (number_of_disk_partitions > 
										0)) {
			disk_throughput_array = 
										new DiskThroughput[number_of_disk_partitions];
		}
		if (disk_throughput_array != null) {
			disk_throughput_array[partition_index] = 
										new DiskThroughput(mount_point, 
										device_name, average_read_rate, 
										average_write_rate, 
										transactions_per_second, 
										average_transfer_time, 
										average_service_time);
			if (alert_generation_active) {
				diskThroughputAlertGeneration(partition_index);
			}
		}
	}

	synchronized void handleNetworkThroughputSample(int input, int error, 
										int collision) {
		if (network_throughput == null) {
			network_throughput = 
										new NetworkThroughput(
										NETSTAT_SAMPLE_COUNT);
		}
		network_throughput.addThroughputSample(input, error, collision);
		if (alert_generation_active) {
			networkAlertGeneration(input, error, collision);
		}
	}

	synchronized void handleSwapSpaceSample(int allocated, int reserved, 
										int used, int available) {
		swap_space = new SwapSpace(allocated, reserved, used, available);
		if (alert_generation_active) {
			swapAlertGeneration();
		}
	}

	void init() {
		super.init();
		setPaths();
	}

	/**
	 * Polled by the sampling threads; they pause while monitoring is inactive.
	 */
	boolean isThreadSuspended() {
		return (performance_monitoring_active == false);
	}

	private void activateCollectionThreads(String bin_directory) {
		cpu_thread = new CPUThread(this, bin_directory, cpu_sampling_rate);
		cpu_thread.start();
		swap_thread = new SwapThread(this, bin_directory, swap_sampling_rate);
		swap_thread.start();
		disk_cons_thread = new DiskConsThread(this, bin_directory, 
										disk_cons_sampling_rate);
		disk_cons_thread.start();
		disk_thru_thread = new DiskThruThread(this, bin_directory, 
										disk_thru_sampling_rate);
		disk_thru_thread.start();
		network_thread = new NetstatThread(this, bin_directory, 
										network_sampling_rate);
		network_thread.start();
		cascade_thread = new CascadeThread(this, bin_directory, 
										cascade_sampling_rate);
		cascade_thread.start();
	}

	/**
	 * Recomputes the summed threshold after a policy change. Before the first CPU sample,
	 * cpu_utilization is null and nothing is done here; handleCpuUtilizationSample computes the
	 * value from the current threshold when it takes that sample.
	 */
	private void adjustCpuAlertPolicy(int new_cpu_alert_threshold) {
		if (cpu_utilization != null) {
			number_of_cpus = cpu_utilization.getNumberOfCpus();
			cumulative_cpu_alert_threshold = (new_cpu_alert_threshold * 
										number_of_cpus);
		}
	}

	private void cascadeAlertGeneration(int cascade_average, int cascade_hits, 
										int cascade_timeouts, int instance_index) {
		boolean do_not_add_alert = false;
		if (last_cascade_alert == null) {
			last_cascade_alert = 
										new PerformanceAlert[InstanceManager 
										.MAX_INSTANCES];
		}
		// The pattern is the same for every alert kind. While the value stays over its threshold,
		// updateAlert is tried on the previous alert, and a new alert is added only if updateAlert
		// returns false. Once the value drops back, the stored alert is removed.
		if (cascade_average >= cascade_alert_threshold) {
			if (last_cascade_alert[instance_index] != null) {
				do_not_add_alert = updateAlert
										(
										last_cascade_alert[instance_index]);
			}
			if (do_not_add_alert == false) {
				Object[] arguments = new Object[2];
				arguments[0] = new Integer(cascade_average);
				// The instance index must be valid in the array returned by listInstances; it is
				// assumed to line up with the MAX_INSTANCES-sized sample arrays.
				Instance[] instance_array = 
										(Instance[])getInstanceManager().listInstances().getResultObject();
				arguments[1] = instance_array[instance_index].getName();
				PerformanceAlert alert = new PerformanceAlert(
										1, LocalWrapper 
										.getMessage(
										"Average service time of {0} " + 
										"milliseconds for {1}."), 
										arguments, 
										6, 
										instance_array[instance_index].getNumber());
				if (addAlert(alert)) {
					last_cascade_alert[instance_index] = alert;
				}
			}
		} else if (last_cascade_alert[instance_index] != null) {
			removeAlert(last_cascade_alert[instance_index]);
			last_cascade_alert[instance_index] = null;
		}
	}

	/**
	 * Runs outside the monitor; it reads cpu_utilization, which is set once and never cleared, and
	 * the alert fields.
	 */
	private void cpuAlertGeneration(int cpu_sample[]) {
		boolean do_not_add_alert = false;
		boolean long_alert = true;
		boolean current_alert = true;
		int integrated_utilization = 0;
		int cpu_sample_count = cpu_utilization.getNumberOfSamples();
		for (int index = 0; index < cpu_sample.length; ++index) {
			integrated_utilization += cpu_sample[index];
		}
		// At least two stored samples are required, because the walk below begins at sample index
		// 1.
		if ((integrated_utilization >= 
										cumulative_cpu_alert_threshold) && 
										(cpu_sample_count >= 2)) {
			if (last_cpu_alert != null) {
				do_not_add_alert = updateAlert(last_cpu_alert);
			}
			if (do_not_add_alert == false) {
				double total_utilization_array[][] = cpu_utilization
										.getTotalUtilization();
				// total_utilization_array[1][i] holds the summed utilization of sample i, and
				// [0][i] holds its age compared against cpu_alert_duration. The alert is raised
				// only if every sample inside the duration window stays at or above the threshold.
				// Reaching the oldest sample before the window is covered cancels the alert.
				int index = 1;
				// Walk back through the samples until utilization drops
				// below the threshold or the alert duration is exceeded.
				while (current_alert && long_alert) {
					if (total_utilization_array[1][index] < 
										cumulative_cpu_alert_threshold) {
						current_alert = false;
					} else if ((long) total_utilization_array[0][index] > 
										cpu_alert_duration) {
						long_alert = false;
					} else if (index == (cpu_sample_count - 1)) {
						current_alert = false;
					} else {
						++index;
					}
				}
				if (current_alert) {
					Object[] arguments = new Object[2];
					arguments[0] = new Integer(integrated_utilization);
					arguments[1] = new Integer(cpu_alert_duration);
					PerformanceAlert alert = new PerformanceAlert(
											1, 
											LocalWrapper.getMessage(
										  "CPU Utilization {0}%" +
										  " for {1} seconds."),
										  arguments, 
										  1);
					if (addAlert(alert)) {
						last_cpu_alert = alert;
					}
				}
			}
		} else if (last_cpu_alert != null) {
			removeAlert(last_cpu_alert);
			last_cpu_alert = null;
		}
	}

	private void diskConsumptionAlertGeneration() {
		// The per-partition alert slots are sized from the first sample and are not resized
		// afterward.
		if (last_disk_consumption_alerts == null) {
			last_disk_consumption_alerts = 
										new PerformanceAlert[disk_consumption_array.length];
		}
		for (int index = 0; index < disk_consumption_array.length; ++index) {
			PerformanceAlert last_disk_consumption_alert = 
										last_disk_consumption_alerts[index];
			DiskConsumption disk_consumption = disk_consumption_array[index];
			int percent_consumed = disk_consumption.getPercentConsumed();
			if (percent_consumed > disk_cons_alert_threshold) {
				boolean do_not_add_alert = false;
				if (last_disk_consumption_alert != null) {
					do_not_add_alert = 
										updateAlert(last_disk_consumption_alert);
				}
				if (do_not_add_alert == false) {
					Object[] arguments = new Object[2];
					arguments[0] = disk_consumption.getMountPoint();
					arguments[1] = new Integer(percent_consumed);
					PerformanceAlert alert = new PerformanceAlert(
											1, 
											LocalWrapper.getMessage(
											"Disk partition {0} is {1}% " +
											"consumed."), 
											arguments, 
											3);
					if (addAlert(alert)) {
						last_disk_consumption_alerts[index] = alert;
					}
				}
			} else if (last_disk_consumption_alert != null) {
				removeAlert(last_disk_consumption_alert);
				last_disk_consumption_alerts[index] = null;
			}
		}
	}

	private void diskThroughputAlertGeneration(int partition_index) {
		boolean do_not_add_alert = false;
		if (last_disk_throughput_alerts == null) {
			last_disk_throughput_alerts = 
										new PerformanceAlert[disk_throughput_array.length];
		}
		DiskThroughput disk_throughput = 
										disk_throughput_array[partition_index];
		double service_time = disk_throughput.getAverageServiceTime();
		PerformanceAlert last_disk_throughput_alert = 
										last_disk_throughput_alerts[partition_index];
		if (service_time > disk_thru_alert_threshold) {
			if (last_disk_throughput_alert != null) {
				do_not_add_alert = updateAlert(last_disk_throughput_alert);
			}
			if (do_not_add_alert == false) {
				Object[] arguments = new Object[2];
				arguments[0] = disk_throughput.getMountPoint();
				arguments[1] = new Double(service_time);
				PerformanceAlert alert = new PerformanceAlert(
										1, LocalWrapper
										.getMessage(
										"Disk partition {0} service " + 
										"time ({1} ms) is slow."), arguments, 
										4);
				if (addAlert(alert)) {
					last_disk_throughput_alerts[partition_index] = alert;
				}
			}
		} else if (last_disk_throughput_alert != null) {
			removeAlert(last_disk_throughput_alert);
			last_disk_throughput_alerts[partition_index] = null;
		}
	}

	private void generatePolicies() {
		performance_monitoring_policy = new PerformanceMonitoringPolicy
										(performance_monitoring_active, 
										alert_generation_active, 
										cpu_sampling_rate, cpu_alert_threshold, 
										cpu_alert_duration, swap_sampling_rate, 
										swap_alert_threshold, 
										disk_cons_sampling_rate, 
										disk_cons_alert_threshold, 
										disk_thru_sampling_rate, 
										disk_thru_alert_threshold, 
										network_sampling_rate, 
										network_alert_threshold, 
										cascade_sampling_rate, 
										cascade_alert_threshold);
		default_performance_monitoring_policy = 
										new PerformanceMonitoringPolicy(true, true, 
										DEFAULT_CPU_SAMPLING_RATE, 
										DEFAULT_CPU_ALERT_THRESHOLD, 
										DEFAULT_CPU_ALERT_DURATION, 
										DEFAULT_SWAP_SAMPLING_RATE, 
										DEFAULT_SWAP_ALERT_THRESHOLD, 
										DEFAULT_DISK_CONS_SAMPLING_RATE, 
										DEFAULT_DISK_CONS_ALERT_THRESHOLD, 
										DEFAULT_DISK_THRU_SAMPLING_RATE, 
										DEFAULT_DISK_THRU_ALERT_THRESHOLD,
										DEFAULT_NETWORK_SAMPLING_RATE, 
										DEFAULT_NETWORK_ALERT_THRESHOLD, 
										DEFAULT_CASCADE_SAMPLING_RATE, 
										DEFAULT_CASCADE_ALERT_THRESHOLD,
										new AlertNotificationPolicy ( false, 
										"") );
	}

	/**
	 * Both rates are percentages of input packets. For example, 3 errors on 100 packets is 3%,
	 * which exceeds the default threshold of 2.
	 */
	private void networkAlertGeneration(int in, int err, int co) {
		boolean do_not_add_alert = false;
		// With in == 0, a nonzero err or co gives infinity, and 0/0 gives NaN. The comparison is
		// true for infinity and false for NaN, so an alert is raised only when errors or
		// collisions occur with no input packets.
		if ((((double) err / in) * 100.0 > network_alert_threshold) 
										|| 
										(((double) co / in) * 100.0 > 
										network_alert_threshold)) {
			if (last_network_alert != null) {
				do_not_add_alert = updateAlert(last_network_alert);
			}
			if (do_not_add_alert == false) {
				Object[] arguments = new Object[3];
				arguments[0] = new Integer(co);
				arguments[1] = new Integer(err);
				arguments[2] = new Integer(in);
				PerformanceAlert alert = new PerformanceAlert(
										1, LocalWrapper
										.getMessage(
										"{0} collisions and {1} errors" + 
										" on {2} network packets."), 
										arguments, 
										5);
				if (addAlert(alert)) {
					last_network_alert = alert;
				}
			}
		} else if (last_network_alert != null) {
			removeAlert(last_network_alert);
			last_network_alert = null;
		}
	}

	private void processProperties() {
		if (SlsProperties.getProperty 
										("sls.performance.monitoring_active") != 
										null) {
			performance_monitoring_active = 
										SlsProperties 
										.getBoolean 
										("sls.performance.monitoring_active");
		} else {
			performance_monitoring_active = 
										DEFAULT_PERFORMANCE_MONITORING_ACTIVE;
		}
		if (SlsProperties.getProperty 
										("sls.performance.alerts_active") != 
										null) {
			alert_generation_active = 
										SlsProperties 
										.getBoolean 
										("sls.performance.alerts_active");
		} else {
			alert_generation_active = DEFAULT_ALERT_GENERATION_ACTIVE;
		}
		// A value of 0 from getInt is treated as unset and replaced by the default. An explicit 0
		// therefore cannot be stored, and a stored network threshold of 0 reads back as 2.
		cpu_sampling_rate = SlsProperties 
										.getInt 
										("sls.performance.cpu.sample_rate");
		if (cpu_sampling_rate == 0) {
			cpu_sampling_rate = DEFAULT_CPU_SAMPLING_RATE;
		}
		cpu_alert_threshold = SlsProperties 
										.getInt 
										("sls.performance.cpu.alert_threshold");
		if (cpu_alert_threshold == 0) {
			cpu_alert_threshold = DEFAULT_CPU_ALERT_THRESHOLD;
		}
		cpu_alert_duration = SlsProperties 
										.getInt 
										("sls.performance.cpu.alert_duration");
		if (cpu_alert_duration == 0) {
			cpu_alert_duration = DEFAULT_CPU_ALERT_DURATION;
		}
		disk_cons_sampling_rate = SlsProperties 
										.getInt 
										("sls.performance.disk_cons.sample_rate");
		if (disk_cons_sampling_rate == 0) {
			disk_cons_sampling_rate = DEFAULT_DISK_CONS_SAMPLING_RATE;
		}
		disk_cons_alert_threshold = SlsProperties 
										.getInt 
										("sls.performance.disk_cons.alert_threshold");
		if (disk_cons_alert_threshold == 0) {
			disk_cons_alert_threshold = DEFAULT_DISK_CONS_ALERT_THRESHOLD;
		}
		disk_thru_sampling_rate = SlsProperties 
										.getInt 
										("sls.performance.disk_thru.sample_rate");
		if (disk_thru_sampling_rate == 0) {
			disk_thru_sampling_rate = DEFAULT_DISK_THRU_SAMPLING_RATE;
		}
		disk_thru_alert_threshold = SlsProperties 
										.getInt 
										("sls.performance.disk_thru.alert_threshold");
		if (disk_thru_alert_threshold == 0) {
			disk_thru_alert_threshold = DEFAULT_DISK_THRU_ALERT_THRESHOLD;
		}
		network_sampling_rate = SlsProperties 
										.getInt 
										("sls.performance.network.sample_rate");
		if (network_sampling_rate == 0) {
			network_sampling_rate = DEFAULT_NETWORK_SAMPLING_RATE;
		}
		network_alert_threshold = SlsProperties 
										.getInt 
										("sls.performance.network.alert_threshold");
		if (network_alert_threshold == 0) {
			network_alert_threshold = DEFAULT_NETWORK_ALERT_THRESHOLD;
		}
		swap_sampling_rate = SlsProperties 
										.getInt 
										("sls.performance.swap.sample_rate");
		if (swap_sampling_rate == 0) {
			swap_sampling_rate = DEFAULT_SWAP_SAMPLING_RATE;
		}
		swap_alert_threshold = SlsProperties 
										.getInt 
										("sls.performance.swap.alert_threshold");
		if (swap_alert_threshold == 0) {
			swap_alert_threshold = DEFAULT_SWAP_ALERT_THRESHOLD;
		}
		cascade_sampling_rate = SlsProperties 
										.getInt 
										("sls.performance.cascade.sample_rate");
		if (cascade_sampling_rate == 0) {
			cascade_sampling_rate = DEFAULT_CASCADE_SAMPLING_RATE;
		}
		cascade_alert_threshold = SlsProperties 
										.getInt 
										("sls.performance.cascade.alert_threshold");
		if (cascade_alert_threshold == 0) {
			cascade_alert_threshold = DEFAULT_CASCADE_ALERT_THRESHOLD;
		}
	}

	/**
	 * The command name fields are static, so prefixing them with the bin directory must happen
	 * once per process; the sampling_active guard keeps a second init() from producing a doubled
	 * prefix such as "bin/bin/get_cpu_consumers". The same guard keeps a second set of collection
	 * threads from starting.
	 */
	private void setPaths() {
		String bin_directory = getBinDirectory();
		if (sampling_active == false) {
			GET_CPU_CONSUMERS = bin_directory + "/" + 
										GET_CPU_CONSUMERS;
			GET_PERFORMANCE_INFORMATION = bin_directory + "/" + 
										GET_PERFORMANCE_INFORMATION;
			GET_SOCKET_DATA = bin_directory + "/" + 
										GET_SOCKET_DATA;
			GET_SWAP_CONSUMERS = bin_directory + "/" + 
										GET_SWAP_CONSUMERS;
			// The threads are created here, in init(), not in the constructor.
			// setPerformanceMonitoringPolicy dereferences every thread field, so it must not be
			// called before init() has run.
			activateCollectionThreads(bin_directory);
			sampling_active = true;
		}
	}

	/**
	 * Clamps a value into [minimum, maximum]; a value already inside the range is returned
	 * unchanged. With limits 5 and 60, an input of 2 becomes 5 and an input of 90 becomes 60.
	 */
	private int setWithinLimits(int value, int minimum, int maximum) {
		int return_value = value;
		if (return_value < minimum) {
			return_value = minimum;
		} else if (return_value > maximum) {
			return_value = maximum;
		}
		return return_value;
	}

	private void swapAlertGeneration() {
		boolean do_not_add_alert = false;
		double available = (double)swap_space.getAvailable();
		double used = (double)swap_space.getUsed();
		double overall_swap  = available + used;
		// If available plus used is 0, the ratio is NaN, the comparison below is false, and any
		// existing swap alert is cleared.
		double swap_utilization = used / overall_swap * 100.0;
		if (swap_utilization > (double)swap_alert_threshold) {
			if (last_swap_alert != null) {
				do_not_add_alert = updateAlert(last_swap_alert);
			}
			if (do_not_add_alert == false) {
				Object[] arguments = new Object[2];
				arguments[0] = new Integer(swap_space.getUsed());
				arguments[1] = new Integer((int)swap_utilization);
				PerformanceAlert alert = new PerformanceAlert(
										1, 
										LocalWrapper 
										.getMessage(
										"Consumed swap space ({0}K) is" + 
										" {1}% of total swap."), 
										arguments, 
										2);
				if (addAlert(alert)) {
					last_swap_alert = alert;
				}
			}
		} else if (last_swap_alert != null) {
			removeAlert(last_swap_alert);
			last_swap_alert = null;
		}
	}
}
