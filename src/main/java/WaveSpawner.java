/*
 * Schedules enemy spawns frame by frame. update reads Assets.gameState, and at stage 11 also
 * Assets.difficulty, then calls one pattern method, which tests Assets.frameCount against moduli
 * or exact values to decide when to call spawnEnemy. spawnEnemy builds an Enemy, scales its
 * health, sets the delay and timer on its route, attaches particles and hands it to the
 * GameScreen. Boss patterns pass a non-zero kind so the enemy stays in currentEnemy and
 * addSubEnemy can then fill its turrets. Progress counters are fields so they persist between
 * frames, several patterns share wave, squadron and pairTrack, and boss patterns loop by rewinding
 * Assets.frameCount.
 */
import java.util.Random;

public class WaveSpawner {
	
	/**
	 * The screen is used for addEnemy, for its enemies list and for the sprites in its state.
	 */
	public WaveSpawner(GameScreen ref){
		parent = ref;
		random = new Random();
	}
	// References to parent, enemy
	public GameScreen parent;
	/**
	 * Last enemy spawned with a non-zero kind; addSubEnemy writes into its turrets. It is replaced
	 * by the next such spawn and never cleared here.
	 */
	public Enemy currentEnemy;
	public Random random;
	
	// Variables for level progress
	public int reserved = 0;
	/**
	 * Step of spawnSquadrons; it advances every 120 frames, including past 3, where nothing
	 * spawns.
	 */
	public int phase = 0;
	/**
	 * Shared by spawnBombers, spawnScripted and spawnDrones: it counts their spawns, and in the
	 * latter two its parity picks the start side.
	 */
	public int wave = 0;
	/**
	 * Step count of spawnTurrets, which stops spawning once it reaches 5; spawnDrones reads its
	 * parity without changing it.
	 */
	public int squadron = 0;
	/**
	 * Step count of spawnGunners; spawning stops once it reaches 6.
	 */
	public int gunner = 0;
	/**
	 * Advanced by spawnMiniBoss, which uses its parity for the side, and by spawnEscort, which
	 * uses it for a vertical offset.
	 */
	public int pairTrack = 0;
	/**
	 * Its parity picks the side for each spawnReinforcements wave.
	 */
	public int reinforcements = 0;
	/**
	 * Cycles the three entry columns of spawnFinalBoss's repeating wave.
	 */
	public int container = 0;
	public int count = 0;
	public int lastSpawned = 0;
	
	// Hook taking a slot, path and type; does nothing
	private void reserveSlot(int slot, Path path, int type){
	}
	
	// Spawn a configured enemy; a non-zero kind makes it the current enemy
	private void spawnEnemy(int enemyIndex, int health, int pattern,
				  		    int fireMode, int speed, Path path, int delay,
				  		    int timer, int particles, int kind){
			// Add parameterized enemy
			Enemy respawn = new Enemy(enemyIndex, parent);
			// Health is (base + Assets.initialAmmo * difficulty), doubled while Assets.bossAlive is
			// set. With initialAmmo 0 and difficulty 2, a base of 45 stays 45, or becomes 90 while
			// a boss lives. Sub-enemies from addSubEnemy skip this formula.
			respawn.health = (health + Assets.initialAmmo*Assets.difficulty)*(Assets.bossAlive ? 2 : 1);
			respawn.x =  pattern;
			respawn.fireMode = fireMode;
			respawn.speed = speed;
			respawn.route = path;
			
			// Set path delay
			if (enemyIndex==7){
				respawn.route.nodes[0].outbound.delay = delay;
				respawn.route.nodes[1].outbound.delay = delay;
				respawn.route.nodes[2].outbound.delay = delay;
			} else {
				respawn.route.nodes[respawn.nodeIndex].outbound.delay = delay;
			}
			// Set the countdown the enemy fires through before it sets off
			respawn.route.nodes[respawn.nodeIndex].outbound.timer = timer;
			
			// Create particles, if needed
			if (particles==2){
				for (int k = 0; k < respawn.attachments.length; k++){
					respawn.attachments[k] = new Particle(parent.state.enemySprites[14], parent.state.enemySprites[14].getWidth()/4, parent.state.enemySprites[14].getHeight());
				}
			} else if (particles == 1){
				respawn.attachments[0] = new Particle(parent.state.enemySprites[14], parent.state.enemySprites[14].getWidth()/4, parent.state.enemySprites[14].getHeight());
			}
			
			// Shown callers pass 1 or 2 for bosses, and every caller that later uses addSubEnemy
			// passes 2.
			if (kind == 0) {
				// Add enemy to game
				parent.addEnemy(respawn);
			} else {
				// Set as current enemy
				currentEnemy = respawn;
				// A non-zero kind keeps this enemy in currentEnemy so that later addSubEnemy
				// calls attach to it. The escort spawn must come before those calls.
				currentEnemy.kind = kind;
				// The flag stays set until a boss dies, so every enemy spawned through spawnEnemy
				// meanwhile gets doubled health.
				Assets.bossAlive = true;
				parent.addEnemy(currentEnemy);
			}
	}
	
	// Attach a sub-enemy to the current enemy and add it to the game
	private void addSubEnemy(int index, int enemyIndex, int health, int pattern, int fireMode){
		// Requires currentEnemy to be set by an escort spawn and index to be within turrets.
		// The sub-enemy goes straight into parent.enemies, not through addEnemy.
		currentEnemy.turrets[index] = new Enemy(enemyIndex, parent);
		// No route, speed or timer is set here, unlike in spawnEnemy.
		currentEnemy.turrets[index].health = health;
		currentEnemy.turrets[index].x = pattern;
		currentEnemy.turrets[index].fireMode = fireMode;
		parent.enemies.addElement(currentEnemy.turrets[index]);
	}
	
	/**
	 * Runs the pattern of the current stage: Assets.gameState 0 to 10, then the mission's boss at 11.
	 * Once the boss is destroyed the stage may pass 11, where nothing more spawns.
	 */
	public void update(){
		// A negative gameState matches no case, and at stage 11 a difficulty outside 1 to 4 spawns
		// nothing.
		switch (Assets.gameState) {
			case 0: spawnSquadrons(); break;
			case 1: spawnBombers(); break;
			case 2: spawnTurrets(); break;
			case 3: spawnGunners(); break;
			case 4: spawnFormations(); break;
			case 5: spawnRaiders(); break;
			case 6: spawnScripted(); break;
			case 7: spawnDrones(); break;
			case 8: spawnMiniBoss(); break;
			case 9: spawnEscort(); break;
			case 10: spawnReinforcements(); break;
			case 11:
				switch (Assets.difficulty) {
					case 1: spawnBoss(); break;
					case 2: spawnRaid(); break;
					case 3: spawnFinale(); break;
					case 4: spawnFinalBoss(); break;
				}
		}
	}
	
	/* LEVEL ALGORITHMS */
	
	// Spawn pattern, adjusted by difficulty
	public void spawnSquadrons(){
		int difficulty = Assets.difficulty;
		int enemy = 0;
		// Set enemy type
		if (difficulty == 1||difficulty == 2){
			enemy = 13;
		}
		if (difficulty==3){
			enemy = 16;
		}
		if (difficulty == 4){
			enemy = 17;
		}
		// One phase runs per 120-frame tick, and phase advances even in the default case. After
		// four ticks (frames 0, 120, 240 and 360 if frame 0 is seen) this pattern goes silent.
		if ((Assets.frameCount%120)==0){
			switch (phase) {
			
				case 0:{
					for (int i = 0; i < 3; i++){	
						if (difficulty == 1||difficulty == 2){
							// Health 30+(d-1)*15 gives 30, 45, 60 and 75 for difficulties 1 to 4
							// before spawnEnemy scales it; x = i*screenWidth/2 places the three at
							// 0, half and full width.
							spawnEnemy(enemy, 30+(difficulty-1)*15, 0, 0, difficulty+1, TrajectoryFactory.levelTrajectory(11, i*Assets.screenWidth/2,0), 0, 0, 1, 0);
						}
						else if (difficulty==3){
							// Difficulty 3 keeps pattern 0, trajectory 11, speed 2 and no
							// particles in every phase.
							spawnEnemy(enemy, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(11, i*Assets.screenWidth/2,0), 0, 0, 0, 0);
						} else
						{
							spawnEnemy(enemy, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(11, i*Assets.screenWidth/2,0), 0, 0, 1, 0);
							}
						}
						break;
					}
				case 1:{
					for (int i = 0; i < 3; i++){	
						if (difficulty == 1||difficulty == 2){
							spawnEnemy(enemy, 30+(difficulty-1)*15, 2, 0, difficulty+1, TrajectoryFactory.levelTrajectory(1, i*Assets.screenWidth/2,0), 0, 0, 1, 0);
						}
						else if (difficulty==3){
							spawnEnemy(enemy, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(11, i*Assets.screenWidth/2,0), 0, 0, 0, 0);
						} else
						{
							spawnEnemy(enemy, 30+(difficulty-1)*15, 2, 0, difficulty-1, TrajectoryFactory.levelTrajectory(1,i*Assets.screenWidth/2,0), 0, 0, 1, 0);
							}
						}
					break;
					}
				case 2:{
					for (int i = 0; i < 3; i++){	
						if (difficulty == 1||difficulty == 2){
							spawnEnemy(enemy, 30+(difficulty-1)*15, 1, 0, difficulty+1, TrajectoryFactory.levelTrajectory(1, i*Assets.screenWidth/2,0), 0, 0, 1, 0);
						}
						else if (difficulty==3){
							spawnEnemy(enemy, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(11, i*Assets.screenWidth/2,0), 0, 0, 0, 0);
						} else
						{
							spawnEnemy(enemy, 30+(difficulty-1)*15, 1, 0, difficulty-1, TrajectoryFactory.levelTrajectory(1, i*Assets.screenWidth/2,0), 0, 0, 1, 0);
							}
						}
					break;
					}
				case 3:{
					for (int i = 0; i < 3; i++){	
						if (i==1){
							// The middle slot calls the no-op reserveSlot instead of spawning, so
							// phase 3 yields two enemies. With screenWidth 240 they start at
							// i*(120-10)+10, that is 10 and 230.
							reserveSlot(2, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
						} else if (difficulty == 1||difficulty == 2){
							spawnEnemy(enemy, 30+(difficulty-1)*15, 0, 0, difficulty+1, TrajectoryFactory.levelTrajectory(0, i*(Assets.screenWidth/2-10)+10,0), 0, 0, 1, 0);
						}
						else if (difficulty == 3){
							spawnEnemy(enemy, 30+(difficulty-1)*15, 0, 0, difficulty, TrajectoryFactory.levelTrajectory(0, i*(Assets.screenWidth/2-10)+10,0), 0, 0, 0, 0);
						} else
						{
							spawnEnemy(enemy, 30+(difficulty-1)*15, 0, 0, difficulty, TrajectoryFactory.levelTrajectory(0, i*(Assets.screenWidth/2-10)+10,0), 0, 0, 1, 0);
							}
						}
					break;
					}
					default:
					{
						break;
					}
				}
				phase++;
		}
	}
	
		// Spawn pattern, adjusted by difficulty
		public void spawnBombers(){
			int difficulty = Assets.difficulty;

			// Before frame 250, ticks at multiples of 100 (0, 100, 200) use trajectory 12. Later
			// ticks use trajectory 13 and the lower health 30+d*5, for example 40 instead of 45
			// for difficulty 2.
			if (Assets.frameCount < 250) {
				if ((Assets.frameCount%100)==0){
					// Difficulty 4 moves at speed 3, the others at d+1.
					if (difficulty == 4){
						spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(12, Assets.screenWidth,0), 100, 0, 1, 0);
					}
					else {
						spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty+1, TrajectoryFactory.levelTrajectory(12, Assets.screenWidth,0), 100, 0, 1, 0);
					}
					// wave is shared with other patterns, so this check depends on the value it
					// carries into this stage.
					if (wave==1){
						reserveSlot(1, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
					}
					wave++;
				}
			}
			else {
				if ((Assets.frameCount%100)==0){
					if (difficulty == 4){
						spawnEnemy(13, 30+(difficulty)*5, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(13, Assets.screenWidth,0), 100, 0, 1, 0);
					}
					else {
						spawnEnemy(13, 30+(difficulty)*5, 0, 0, difficulty+1, TrajectoryFactory.levelTrajectory(13, Assets.screenWidth,0), 100, 0, 1, 0);
					}
					wave++;
				}
			}
		}
	
		// Spawn pattern, adjusted by difficulty
		public void spawnTurrets(){
			int difficulty = Assets.difficulty;
			// Type 13 for difficulty 1 and 9 for difficulty 2; difficulties 3 and 4 keep type 0 in
			// the first two steps.
			int deploy = 0;
			// Set deployment type
			if (difficulty == 1){
				deploy = 13;
			}
			if (difficulty == 2){
				deploy = 9;
			}
			if ((Assets.frameCount%160)==0){
				// First two ticks, squadron 0 and 1. Trajectory 6 starts at x 0 with y
				// (squadron+1)*208/5, that is 41 then 83 by integer division. Difficulties 2 and 4
				// instead use trajectory 0 at x screenWidth/4 and screenWidth/2, with health 80 or
				// 110.
				if (squadron<2) {
					if (difficulty==1){
						spawnEnemy(deploy, 30+(difficulty-1)*15, 2, 0, 3, TrajectoryFactory.levelTrajectory(6, 0, (squadron+1)*208/5), 0, 1, 1, 0);
					} else if (difficulty==3) {
						spawnEnemy(deploy, 30+(difficulty-1)*15, 2, 0, 3, TrajectoryFactory.levelTrajectory(6, 0, (squadron+1)*208/5), 0, 1, 0, 0);
					} else if (difficulty==2||difficulty==4) {
						spawnEnemy(deploy, 65+(difficulty-1)*15, 2, 1, 1, TrajectoryFactory.levelTrajectory(0, (squadron+1)*Assets.screenWidth/4,0), 0, 1, 0, 0);
					} 					
					squadron++;
				}
				else if (squadron<5) {
					// Steps 2 to 4 pick the type again: 13 for difficulties 1 and 3, 9 for 2, 0
					// for 4.
					deploy = 0;
					if (difficulty==3||difficulty == 1){
						deploy=13;
					}
					if (difficulty ==2){
						deploy=9;
					}
					if (deploy == 13){
						spawnEnemy(deploy, 30+(difficulty-1)*15, 5, 0, 2, TrajectoryFactory.levelTrajectory(0, (squadron+1)*Assets.screenWidth/4,0), 0, 1, 1, 0);
					}
					// Difficulty 2 spawns at x = (6-squadron)*screenWidth/5, moving from 4/5 to
					// 2/5 of the width over squadron 2 to 4. Difficulty 4 spawns nothing in these
					// steps, but squadron still advances, and once it reaches 5 no branch runs.
					if (difficulty==2){
						if (squadron == 3){
							reserveSlot(0, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
						}
						spawnEnemy(deploy, 60+(difficulty-1)*15, 5, 0, 2, TrajectoryFactory.levelTrajectory(0, (6-squadron)*Assets.screenWidth/5,0), 0, 1, 0, 0);
					}
					squadron++;
				}
			}
		}
		
		// Spawn pattern, adjusted by difficulty
		public void spawnGunners(){
			int difficulty = Assets.difficulty;
			if ((Assets.frameCount%100)==0){
				// For steps 0 to 2, difficulty 2 uses trajectory 2 at y gunner*208/4+20 (20, 72,
				// 124), while difficulties 3 and 4 use trajectory 6 at y (gunner+1)*208/6 (34, 69,
				// 104).
				if (gunner<3) {
					if (difficulty==1){
						spawnEnemy(1, 30+(difficulty-1)*15, 5, 2, 1, TrajectoryFactory.levelTrajectory(0, gunner*Assets.screenWidth/3+10,0), 0, 0, 0, 0);
					} else if (difficulty==3) {
						spawnEnemy(13, 30+(difficulty-1)*15, 5, 0, 2, TrajectoryFactory.levelTrajectory(6, 0, (gunner+1)*208/6), 0, 0, 1, 0);
					} else if (difficulty==4) {
						spawnEnemy(13, 30+(difficulty-1)*15, 2, 0, difficulty-1, TrajectoryFactory.levelTrajectory(6, 0, (gunner+1)*208/6), 0, 0, 1, 0);
					} else if (difficulty==2){
						spawnEnemy(21, 30+(difficulty-1)*15, 5, 0, 1, TrajectoryFactory.levelTrajectory(2, 0, (gunner)*208/4+20), 0, 0, 0, 0);
					}
					gunner++;
				}
				else if (gunner<6) {
					if (gunner==4){
						reserveSlot(0, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
					}
					if (difficulty==2){
						spawnEnemy(9, 30+(difficulty-1)*15, 5, 0, 2, TrajectoryFactory.levelTrajectory(0, (6-gunner)*Assets.screenWidth/5-10,0), 0, 0, 0, 0);
					} else if (difficulty==4){
						spawnEnemy(16, 30+(difficulty-1)*15, 2, 0, difficulty-1, TrajectoryFactory.levelTrajectory(0, (6-gunner)*Assets.screenWidth/5-10,0), 0, 0, 0, 0);
					} else if (difficulty==3){
						spawnEnemy(8, 30+(difficulty-1)*15, 5, 0, 1, TrajectoryFactory.levelTrajectory(0, (6-gunner)*Assets.screenWidth/5-10,0), 0, 0, 0, 0);
					} else {
						spawnEnemy(1, 30+(difficulty-1)*15, 5, 2, 1, TrajectoryFactory.levelTrajectory(0, (6-gunner)*Assets.screenWidth/5-10,0), 0, 0, 0, 0);
					}
					gunner++;
				}
			}
		}
			
		// Spawn pattern, adjusted by difficulty
		public void spawnFormations(){
			int difficulty = Assets.difficulty;
			int form = 0;

			// Type 13 for difficulties 1 and 2, 17 for 3 and 4.
			if (difficulty == 1||difficulty == 2){
				form = 13;
			}
			if (difficulty == 3||difficulty == 4){
				form = 17;
			}
			// Each 150-frame tick spawns from both sides: trajectory 3 from (0, 0) and from
			// (screenWidth, 104).
			if (Assets.frameCount < 350) {
				if ((Assets.frameCount%150)==0){
					for (int i = 0; i < 2; i++){
						// Difficulty 4 doubles each side with speeds 3 and 4, and its branch is
						// the same before and after frame 350.
						if (difficulty == 4){
							spawnEnemy(form, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(3, i*Assets.screenWidth, i*208/2), 100, 0, 1, 0);
							spawnEnemy(form, 30+(difficulty-1)*15, 0, 0, difficulty, TrajectoryFactory.levelTrajectory(3, i*Assets.screenWidth, i*208/2), 100, 0, 1, 0);
						} 
						else {
							spawnEnemy(form, 30+(difficulty-1)*15, 0, 0, difficulty, TrajectoryFactory.levelTrajectory(3, i*Assets.screenWidth, i*208/2), 100, 0, 1, 0);
						}
					}
				}
			}
			else 
			{
				if ((Assets.frameCount%150)==0){
					for (int i = 0; i < 2; i++){
						if (difficulty == 4){
							spawnEnemy(form, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(3, i*Assets.screenWidth, i*208/2), 100, 0, 1, 0);
							spawnEnemy(form, 30+(difficulty-1)*15, 0, 0, difficulty, TrajectoryFactory.levelTrajectory(3, i*Assets.screenWidth, i*208/2), 100, 0, 1, 0);
						} else {
							// After frame 350 the other difficulties switch to trajectory 14 from
							// (0, 0) and (screenWidth/2, 52), with pattern 2 and health 30+d*5.
							spawnEnemy(form, 30+(difficulty)*5, 2, 0, difficulty, TrajectoryFactory.levelTrajectory(14, i*Assets.screenWidth/2,i*208/4), 100, 0, 1, 0);
						}
					}
				}
			}
		}
	
		// Spawn pattern, adjusted by difficulty
		public void spawnRaiders(){
			int difficulty = Assets.difficulty;

			if (Assets.frameCount < 350) {
				// Non-short-circuit | over two plain comparisons acts like || here.
				if (((difficulty==3)|(difficulty==4))){
					if (Assets.frameCount==20){
						reserveSlot(4, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
					}
				}
				if ((Assets.frameCount%150)==0){
					for (int i = 0; i < 2; i++){
						// Difficulties 1 and 2 use type 13 with delay 100 and particles; 3 and 4
						// use type 16 at speed d-1 with neither.
						if (difficulty==1||difficulty==2){
							spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty, TrajectoryFactory.levelTrajectory(3, i*Assets.screenWidth,i*208/2), 100, 0, 1, 0);
						}else {
							spawnEnemy(16, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(3, i*Assets.screenWidth,i*208/2), 0, 0, 0, 0);
						}
					}
				}
			}
			else 
			{
				if ((Assets.frameCount%150)==0){
					for (int i = 0; i < 2; i++){
						if (difficulty==1||difficulty==2){
							// After frame 350, trajectory 15 starts from (0, 0) and
							// (screenWidth/2, 52).
							spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty, TrajectoryFactory.levelTrajectory(15, i*Assets.screenWidth/2,i*208/4), 100, 0, 1, 0);
						}else {
							spawnEnemy(16, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(15, i*Assets.screenWidth/2,i*208/4), 0, 0, 0, 0);
						}
					}
				}
			}
		}
		
		// Spawn pattern, adjusted by difficulty
		public void spawnScripted(){
			int difficulty = Assets.difficulty;
			// Before frame 250, spawns are keyed to exact frames (50, 100, 150, 200), so each one
			// fires only on a call where frameCount equals that value.
			if (Assets.frameCount < 250) {
				if (difficulty == 2){
					if (Assets.frameCount==20){
						reserveSlot(4, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
					}
				}
				if (Assets.frameCount==50){
					if (difficulty==1||difficulty==2){
						spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty, TrajectoryFactory.levelTrajectory(3, Assets.screenWidth,0), 100, 0, 1, 0);
					} else {
						spawnEnemy(16, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(3, Assets.screenWidth,0), 0, 0, 0, 0);
					}
				}
				if (Assets.frameCount==100){
					if (difficulty==1||difficulty==2){
						// Difficulties 1 and 2 speed up across these spawns (d, d+1, d+2, d+2);
						// type 16 keeps speed d-1.
						spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty+1, TrajectoryFactory.levelTrajectory(1, Assets.screenWidth,0), 100, 0, 1, 0);
					} else {
						spawnEnemy(16, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(1, Assets.screenWidth,0), 0, 0, 0, 0);
					}
				}
				
				if (Assets.frameCount==150){
					if (difficulty==1||difficulty==2){
						spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty+2, TrajectoryFactory.levelTrajectory(1, Assets.screenWidth,0), 100, 0, 1, 0);
					} else {
						spawnEnemy(16, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(1, Assets.screenWidth,0), 0, 0, 0, 0);
					}
				}
				
				if (Assets.frameCount==200){
					if (difficulty==1||difficulty==2){
						// For difficulties 1 and 2 this spawn starts at screenWidth/2, while the
						// type-16 branch starts at screenWidth.
						spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty+2, TrajectoryFactory.levelTrajectory(11, Assets.screenWidth/2,0), 100, 0, 1, 0);
					} else {
						spawnEnemy(16, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(11, Assets.screenWidth,0), 0, 0, 0, 0);
					}
				}
				
				if (Assets.frameCount==230){
					reserveSlot(1, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
				}
			}
			else
			{
				// Later ticks, every 100 frames, alternate sides by wave parity: even gives x 0,
				// odd gives screenWidth.
				if ((Assets.frameCount%100)==0){
					if (difficulty==1||difficulty==2){
						spawnEnemy(13, 30+(difficulty-1)*15, 0, 0, difficulty+2, TrajectoryFactory.levelTrajectory(3, (wave%2)*Assets.screenWidth,0), 100, 0, 1, 0);
					} else {
						spawnEnemy(16, 30+(difficulty-1)*15, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(3, (wave%2)*Assets.screenWidth,0), 0, 0, 0, 0);
					}
					wave++;
				}
			}
		}
	
		// Spawn pattern, adjusted by difficulty
		public void spawnDrones(){
			int difficulty = Assets.difficulty;
	
			if (Assets.frameCount < 250) {
					// Every 50 frames before frame 250, with fire mode 6. Pattern and speed both
					// follow difficulty: d for difficulties 1 and 2, d-1 otherwise.
					if ((Assets.frameCount%50)==0){
						if (difficulty==1||difficulty==2){
							// The start side comes from squadron, which only spawnTurrets advances
							// in this class: 0 keeps x at 0, while 5, where spawnTurrets stops,
							// gives screenWidth.
							spawnEnemy(13, 30+(difficulty-1)*15, difficulty, 6, difficulty, TrajectoryFactory.levelTrajectory(10, (squadron%2)*Assets.screenWidth,0), 100, 0, 1, 0);
						} else {
							spawnEnemy(17, 30+(difficulty-1)*15, difficulty-1, 6, difficulty-1, TrajectoryFactory.levelTrajectory(10, (squadron%2)*Assets.screenWidth,0), 0, 0, 1, 0);
						}
						if (wave==1){
							reserveSlot(1, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0),2);
						}
						wave++;
					}
			}	
			else
			{
				// After frame 250, wave parity picks the side. Difficulties 3 and 4 switch to
				// trajectory 1, while 1 and 2 keep trajectory 10 with pattern and speed d+1.
				if ((Assets.frameCount%50)==0){
					if (difficulty!=1&&difficulty!=2){
						spawnEnemy(17, 30+(difficulty-1)*15, difficulty-1, 6, difficulty-1, TrajectoryFactory.levelTrajectory(1, (wave%2)*Assets.screenWidth,0), 0, 0, 1, 0);
					} else {
						spawnEnemy(13, 30+(difficulty-1)*15, difficulty+1, 6, difficulty+1, TrajectoryFactory.levelTrajectory(10, (wave%2)*Assets.screenWidth,0), 100, 0, 1, 0);
					}
					wave++;
				}
			}
		}
		
		// Boss with two sub-enemies, then a repeating escort wave
		public void spawnBoss(){
			if (Assets.frameCount < 150) {
				if (Assets.frameCount==20){
					reserveSlot(1, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
				}
				if (Assets.frameCount==100){
					// Kind 2 makes this the current enemy, so the next two calls fill its turrets
					// 0 and 1 with type-15 enemies of 500 health each.
					spawnEnemy(3, 1200, 3, 1, 1, TrajectoryFactory.levelTrajectory(16, 0,0), 0, 40, 2, 2);
					addSubEnemy(0, 15, 500, 1, 0);
					addSubEnemy(1, 15, 500, 1, 0);	
				}
			}
			else
			{			
				// Escort pairs start at x 0 and 2*screenWidth/3 every 120 frames until
				// GameScreen.missionDone is set.
				if (((Assets.frameCount%120)==0)&(!GameScreen.missionDone)){
					for (int i = 0; i < 2; i++){
						spawnEnemy(13, 30, 2, 0, 2, TrajectoryFactory.levelTrajectory(17,i*(2*Assets.screenWidth/3),0), 0, 0, 1, 0);
					}
				}
				// Rewinding to 103 and incrementing leaves 104. That is above the boss frame 100,
				// so the boss is not spawned again, and below 150, so frames 104 to 149 pass
				// through the quiet first branch before escorts return at 240, 360 and 480.
				if(Assets.frameCount >= 500){
					Assets.frameCount = 103;
					Assets.frameCount++;
				}
			}
		}
		
		// Spawn pattern, adjusted by difficulty
		public void spawnMiniBoss(){
			int difficulty = Assets.difficulty;

			if (Assets.frameCount < 100) {
				if (Assets.frameCount==20){
					reserveSlot(1, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
				}
				if (Assets.frameCount==90){
					// Health 650+d*100, for example 850 for difficulty 2, before spawnEnemy scales
					// it; kind 1 sets bossAlive, and no sub-enemies follow.
					spawnEnemy(12, 650+(difficulty)*100, 3, 5, 1, TrajectoryFactory.levelTrajectory(4, 0,0), 0, 50, 0, 1);
				}
			}
			else
			{
				// Difficulty 1 gets no follow-up waves. The others get a same-side pair every 100
				// frames with speeds d-2 and d-1 (0 and 1 for difficulty 2), alternating sides by
				// pairTrack parity.
				if (difficulty != 1){
					if ((Assets.frameCount%100)==0){
						spawnEnemy(13, 50, 0, 0, difficulty-2, TrajectoryFactory.levelTrajectory(3, (pairTrack%2)*Assets.screenWidth,0), 0, 0, 1, 0);
						spawnEnemy(13, 50, 0, 0, difficulty-1, TrajectoryFactory.levelTrajectory(3, (pairTrack%2)*Assets.screenWidth,0), 0, 0, 1, 0);
						pairTrack++;
					}
				}
			}
		}
		
		// Escorted boss, then a repeating wave
		public void spawnEscort(){
			int difficulty = Assets.difficulty;
			int escortIndex = 0;
			int escort = 0;
			
			if (difficulty ==1){
				escort = 7;
			}
			if (difficulty ==3){
				escort = 2;
			}
			if (difficulty ==2){
				escort = 8;
			}
			if (difficulty ==4){
				escort = 8;
			}
			if (Assets.frameCount < 150) {
				if (Assets.frameCount==20){
					reserveSlot(1, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
				}
				if (Assets.frameCount==90){
					// Boss type 2 with 900 health and timer 30; kind 1, so no sub-enemies follow.
					spawnEnemy(2, 900, 2, 1, 1, TrajectoryFactory.levelTrajectory(5, 0,0), 0, 30, 0, 1);
				}
			}
			else
			{
				if ((Assets.frameCount%200)==0){
					// Each 200-frame tick enters on trajectory 6 at y (pairTrack+2)*208/4-40,
					// giving 64, 116, 168, 220 and upward with no cap. pairTrack may start above 0
					// if spawnMiniBoss advanced it first.
					spawnEnemy(13, 25, 2, 0, 2, TrajectoryFactory.levelTrajectory(6, 0, (pairTrack+2)*208/4-40), 0, 0, 1, 0);
					pairTrack++;
				}
			}
		}
		
		// Boss, then alternating reinforcements
		public void spawnReinforcements(){
			int difficulty = Assets.difficulty;
			int reinforcement = 0;
			
			if (difficulty ==1){
				reinforcement = 4;
			}
			if (difficulty ==3){
				reinforcement = 7;
			}
			if (difficulty ==2){
				reinforcement = 7;
			}
			if (difficulty ==4){
				reinforcement = 0;
			}
			if (Assets.frameCount < 180) {
				if (Assets.frameCount==20){
					reserveSlot(1, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
				}
				if (Assets.frameCount==100){
					// Type 7 takes spawnEnemy's three-node branch, so the delay of 1000 is set on
					// the first three links of its route.
					spawnEnemy(7, 1000, 1, 3, 1, TrajectoryFactory.levelTrajectory(5, 0,0), 1000, 30, 0, 1);
				}
			}
			else
			{
				// From frame 180, every 150 frames one type-0 enemy with 20 health enters from x 0
				// or screenWidth, chosen by reinforcements parity.
				if ((Assets.frameCount%150)==0){
					spawnEnemy(0, 20, 1, 0, 3, TrajectoryFactory.levelTrajectory(3, (reinforcements%2)*Assets.screenWidth, 0), 0, 0, 0, 0);
					reinforcements++;
				}
			}
		}
		
		// Boss with three sub-enemies
		public void spawnFinale(){
			if (Assets.frameCount < 150) {
				if (Assets.frameCount==20){
					reserveSlot(1, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
				}
				if (Assets.frameCount==100){
					// Sub-enemies of types 21, 22 and 23, each with 800 health, fill turrets 1, 2
					// and 0. This pattern has no later waves, so after frame 150 it spawns
					// nothing.
					spawnEnemy(5, 1200, 0, 7, 1, TrajectoryFactory.levelTrajectory(7, 0,0), 0, 40, 0, 2);
					addSubEnemy(1, 21, 800, 2, 3);
					addSubEnemy(2, 22, 800, 2, 5);
					addSubEnemy(0, 23, 800, 4, 6);
				}
			}
		}
		
		// Boss, then waves that depend on the pause flag
		public void spawnRaid(){
			if (Assets.frameCount < 102) {
				if (Assets.frameCount==20){
					reserveSlot(0, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
				}
				// Any multiple of 100 below 102 triggers this, so frames 0 and 100 each spawn a
				// kind-2 boss of type 6 with 1500 health.
				if (Assets.frameCount%100==0){
					spawnEnemy(6, 1500, 1, 9, 1, TrajectoryFactory.levelTrajectory(7, 0,0), 0, 60, 0, 2);
				}
			} else
			{
				// Assets.paused chooses the wave: while it is set, a type-20 enemy comes every 40
				// frames; while it is clear, a type-13 enemy with 100 health comes every 120
				// frames. The loop runs only for i = 2, giving x = 2*screenWidth/7.
				if (((Assets.frameCount%40)==0)&(!GameScreen.missionDone&Assets.paused)){
					for (int i = 2; i < 3; i++){
						spawnEnemy(20, 30, 0, 0, 2, TrajectoryFactory.levelTrajectory(0,i*Assets.screenWidth/7,0), 40, 0, 0, 0);
					}
				}
				if (((Assets.frameCount%120)==0)&(!GameScreen.missionDone&!Assets.paused)){
					for (int i = 2; i < 3; i++){
						spawnEnemy(13, 100, 0, 0, 2, TrajectoryFactory.levelTrajectory(0,i*Assets.screenWidth/7,0), 0, 0, 1, 0);
					}
				}
				// At frame 500 the flag is cleared and the count rewound to 104, above 102, so the
				// boss branch is not entered again and the next cycle starts in the unpaused wave.
				if(Assets.frameCount >= 500){
					Assets.paused = false;
					Assets.frameCount = 103;
					Assets.frameCount++;
				}
			}
		}
		
		// Final boss with three sub-enemies, then a repeating wave
		public void spawnFinalBoss(){
			if (Assets.frameCount < 150) {
				if (Assets.frameCount==20){
					reserveSlot(0, TrajectoryFactory.levelTrajectory(8, Assets.screenWidth/2,0), 2);
				}
				// Type 11 boss with 2800 base health and speed 2; kind 2 keeps it in currentEnemy
				// for the three sub-enemy calls.
				if (Assets.frameCount==100){
					// Sub-enemies fill slots 1, 2 and 0, so turrets must hold at least three
					// entries.
					spawnEnemy(11, 2800, 3, 7, 2, TrajectoryFactory.levelTrajectory(9, 0,0), 0, 40, 0, 2);
					addSubEnemy(1, 24, 1000, 1, 3);
					addSubEnemy(2, 24, 1000, 1, 5);
					addSubEnemy(0, 10, 1000, 4, 6);
				}
			} else {
				// Every 80 frames a type-0 enemy enters at x (container%3)*screenWidth/3+10,
				// cycling through 10, screenWidth/3+10 and 2*screenWidth/3+10.
				if ((Assets.frameCount%80)==0){
					spawnEnemy(0, 60, 5, 6, 3, TrajectoryFactory.levelTrajectory(0,(container%3)*Assets.screenWidth/3+10,0), 0, 0, 0, 0);
					container++;
				}
				// Rewound to 152, which stays at or above 150, so the repeating wave continues
				// without reaching the boss frame again; ticks land at 160, 240, 320, 400 and 480.
				if(Assets.frameCount >= 500){
					Assets.frameCount = 151;
					Assets.frameCount++;
				}
			}
		}
}
